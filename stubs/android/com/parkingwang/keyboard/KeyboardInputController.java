// Stand-in for the parkingwang plate keyboard (not served): KeyboardInputController puts the keys
// pressed on a KeyboardView into an InputView (only keys the engine offers for that place), moves
// the keyboard on to the next place's keys and tells its OnInputChangedListeners.
package com.parkingwang.keyboard;

import com.parkingwang.keyboard.engine.KeyboardEngine;
import com.parkingwang.keyboard.engine.KeyboardEntry;
import com.parkingwang.keyboard.view.InputView;
import com.parkingwang.keyboard.view.KeyboardView;
import com.parkingwang.keyboard.view.OnKeyboardChangedListener;

import java.util.ArrayList;
import java.util.List;

public class KeyboardInputController {

    /** Length of an ordinary plate; new-energy plates have one more place. */
    private static final int PLATE_LENGTH = 7;

    private final KeyboardView keyboardView;
    private final InputView inputView;
    private final KeyboardEngine engine;
    private final List<OnInputChangedListener> listeners = new ArrayList<>();

    /**
     * This constructor is package-private here, so code outside this package gets a controller
     * only from PopupKeyboard.getController(). The library also offers a public
     * KeyboardInputController.with(keyboardView, inputView), which this stub lacks.
     */
    KeyboardInputController(KeyboardView keyboardView, InputView inputView, KeyboardEngine engine) {
        this.keyboardView = keyboardView;
        this.inputView = inputView;
        this.engine = engine;
        keyboardView.addKeyboardChangedListener(new OnKeyboardChangedListener() {
            @Override
            public void onTextKey(String text) {
                String number = inputView.getNumber();
                if (engine.update(number).keys.contains(text)) {
                    setNumber(number + text);
                }
            }

            @Override
            public void onDeleteKey() {
                String number = inputView.getNumber();
                if (!number.isEmpty()) {
                    setNumber(number.substring(0, number.length() - 1));
                }
            }

            @Override
            public void onConfirmKey() {
                String number = inputView.getNumber();
                if (number.length() >= PLATE_LENGTH) {
                    for (OnInputChangedListener listener : listeners) {
                        listener.onCompleted(number, false);
                    }
                }
            }

            @Override
            public void onKeyboardChanged(KeyboardEntry entry) {
            }
        });
    }

    public void addOnInputChangedListener(OnInputChangedListener listener) {
        listeners.add(listener);
    }

    private void setNumber(String number) {
        inputView.setText(number);
        KeyboardEntry next = engine.update(number);
        keyboardView.update(next);
        for (OnInputChangedListener listener : listeners) {
            listener.onChanged(number, number.length() >= PLATE_LENGTH);
        }
        if (next.keys.isEmpty()) {
            for (OnInputChangedListener listener : listeners) {
                listener.onCompleted(number, true);
            }
        }
    }
}
