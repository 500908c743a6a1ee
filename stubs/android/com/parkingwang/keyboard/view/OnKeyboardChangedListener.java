// Stand-in for the parkingwang plate keyboard (not served): told of the keys pressed on a
// KeyboardView and of each change of the keys it shows.
package com.parkingwang.keyboard.view;

import com.parkingwang.keyboard.engine.KeyboardEntry;

public interface OnKeyboardChangedListener {

    void onTextKey(String text);

    void onDeleteKey();

    void onConfirmKey();

    void onKeyboardChanged(KeyboardEntry entry);
}
