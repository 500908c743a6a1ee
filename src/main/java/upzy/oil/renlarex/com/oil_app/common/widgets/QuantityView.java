/*
 * Inflates a minus, count and plus layout, and both buttons feed changeQuantity. changeQuantity
 * rejects a value outside 0..maxQuantity by calling onLimitReached, or otherwise stores it, shows
 * it and calls onQuantityChanged. The quantity starts at 0 and changes only through the buttons.
 */
package upzy.oil.renlarex.com.oil_app.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import upzy.oil.renlarex.com.oil_app.R;

/**
 * 数量加减控件："-" 数量 "+"，数量在 0 到最大值之间；超出范围时回调 onLimitReached。
 */
public class QuantityView extends LinearLayout {

    private final TextView countTxv;
    private int quantity = 0;
    /**
     * No upper bound until setMaxQuantity is called, e.g. with max 3 at quantity 3, tapping plus
     * only fires onLimitReached.
     */
    private int maxQuantity = Integer.MAX_VALUE;
    private OnQuantityChangeListener listener;

    public QuantityView(Context context) {
        this(context, null);
    }

    public QuantityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_quantity_view, this, true);
        countTxv = (TextView) findViewById(R.id.qv_count);
        findViewById(R.id.qv_sub).setOnClickListener(v -> changeQuantity(quantity - 1));
        findViewById(R.id.qv_add).setOnClickListener(v -> changeQuantity(quantity + 1));
        countTxv.setText(String.valueOf(quantity));
    }

    private void changeQuantity(int newQuantity) {
        // A rejected step leaves the quantity and display unchanged, e.g. tapping minus at 0.
        if (newQuantity < 0 || newQuantity > maxQuantity) {
            if (listener != null) {
                listener.onLimitReached();
            }
            return;
        }
        quantity = newQuantity;
        countTxv.setText(String.valueOf(quantity));
        if (listener != null) {
            // fromUser is always true because only button taps reach this method.
            listener.onQuantityChanged(quantity, true, this);
        }
    }

    public void setMaxQuantity(int maxQuantity) {
        // Lowering the max neither clamps the current quantity nor refreshes the display.
        this.maxQuantity = maxQuantity;
    }

    public void setOnQuantityChangeListener(OnQuantityChangeListener listener) {
        this.listener = listener;
    }

    public interface OnQuantityChangeListener {
        void onQuantityChanged(int quantity, boolean fromUser, View view);

        void onLimitReached();
    }
}
