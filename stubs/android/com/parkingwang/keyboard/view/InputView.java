// Stand-in for the parkingwang plate keyboard (not served): InputView shows the plate number typed
// on the PopupKeyboard attached to it.
package com.parkingwang.keyboard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class InputView extends TextView {

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /** The plate number typed so far ("" when none). */
    public String getNumber() {
        return getText().toString();
    }
}
