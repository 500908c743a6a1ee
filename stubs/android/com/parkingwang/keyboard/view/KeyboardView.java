// Stand-in for the parkingwang plate keyboard (not served): KeyboardView shows the keys of a
// KeyboardEntry as a grid of buttons, with a delete key and (unless hidden) a confirm key, and
// tells its OnKeyboardChangedListeners of each key pressed.
package com.parkingwang.keyboard.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.parkingwang.keyboard.engine.KeyboardEntry;

import java.util.ArrayList;
import java.util.List;

public class KeyboardView extends LinearLayout {

    private static final int KEYS_PER_ROW = 10;

    private final List<OnKeyboardChangedListener> listeners = new ArrayList<>();

    public KeyboardView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFD2D5DB);
    }

    public void addKeyboardChangedListener(OnKeyboardChangedListener listener) {
        listeners.add(listener);
    }

    /** Shows the keys of entry. */
    public void update(KeyboardEntry entry) {
        removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < entry.keys.size(); i++) {
            if (i % KEYS_PER_ROW == 0) {
                row = addRow();
            }
            final String text = entry.keys.get(i);
            addKey(row, text, v -> {
                for (OnKeyboardChangedListener listener : new ArrayList<>(listeners)) {
                    listener.onTextKey(text);
                }
            });
        }
        LinearLayout last = addRow();
        addKey(last, "删除", v -> {
            for (OnKeyboardChangedListener listener : new ArrayList<>(listeners)) {
                listener.onDeleteKey();
            }
        });
        if (!entry.hideOKKey) {
            addKey(last, "确定", v -> {
                for (OnKeyboardChangedListener listener : new ArrayList<>(listeners)) {
                    listener.onConfirmKey();
                }
            });
        }
        for (OnKeyboardChangedListener listener : new ArrayList<>(listeners)) {
            listener.onKeyboardChanged(entry);
        }
    }

    private LinearLayout addRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setWeightSum(KEYS_PER_ROW);
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private void addKey(LinearLayout row, String text, View.OnClickListener onClick) {
        Button key = new Button(getContext());
        key.setText(text);
        key.setAllCaps(false);
        key.setOnClickListener(onClick);
        row.addView(key, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, text.length() > 1 ? 2 : 1));
    }
}
