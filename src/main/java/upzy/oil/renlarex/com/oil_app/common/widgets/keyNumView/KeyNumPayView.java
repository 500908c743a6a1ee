/*
 * Inflates a keypad layout and wires every key to onKey, which passes one int code to the
 * registered listener. Digits send their own value 0-9 and the other keys send negative constants,
 * so the two ranges never collide. Presses are dropped while no listener is set. The listener
 * setter is package-private, so only code in this package, such as KeyUtils, can wire it.
 */
package upzy.oil.renlarex.com.oil_app.common.widgets.keyNumView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import upzy.oil.renlarex.com.oil_app.R;

/**
 * 金额输入用的数字键盘：0-9、小数点、退格、取消、确定。按键交给 {@link OnKeyClickListener}，
 * 由 {@link KeyUtils} 写入输入框。
 */
public class KeyNumPayView extends LinearLayout {

    public static final int KEY_DELETE = -1;
    public static final int KEY_CANCEL = -2;
    public static final int KEY_OK = -3;
    public static final int KEY_DOT = -4;

    /**
     * Each array index equals its digit, so the view at entry i sends i.
     */
    private static final int[] DIGIT_IDS = {R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4,
            R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9};

    private OnKeyClickListener keyClickListener;

    public KeyNumPayView(Context context) {
        this(context, null);
    }

    public KeyNumPayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_keynum_pay, this, true);
        for (int i = 0; i < DIGIT_IDS.length; i++) {
            // Copied to a final local so each lambda captures its own digit rather than the loop
            // variable.
            final int digit = i;
            findViewById(DIGIT_IDS[i]).setOnClickListener(v -> onKey(digit));
        }
        findViewById(R.id.key_dot).setOnClickListener(v -> onKey(KEY_DOT));
        findViewById(R.id.key_delete).setOnClickListener(v -> onKey(KEY_DELETE));
        findViewById(R.id.key_cancel).setOnClickListener(v -> onKey(KEY_CANCEL));
        findViewById(R.id.key_ok).setOnClickListener(v -> onKey(KEY_OK));
    }

    private void onKey(int key) {
        if (keyClickListener != null) {
            keyClickListener.onKeyClick(key);
        }
    }

    /**
     * Keeps a single listener, so a later call replaces the earlier one.
     */
    void setOnKeyClickListener(OnKeyClickListener listener) {
        this.keyClickListener = listener;
    }

    /**
     * key 为 0-9 的数字，或 KEY_DOT / KEY_DELETE / KEY_CANCEL / KEY_OK。
     */
    interface OnKeyClickListener {
        void onKeyClick(int key);
    }
}
