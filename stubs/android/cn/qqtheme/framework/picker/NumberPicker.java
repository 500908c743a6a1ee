// Stand-in for AndroidPicker (cn.qqtheme.framework, not served): NumberPicker, one wheel over the
// whole numbers of a range with a label beside it; 确定 hands the chosen index and number to
// OnNumberPickListener.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NumberPicker extends WheelPicker {

    private int start;
    private int end;
    private int selected;
    private String label = "";
    private OnNumberPickListener listener;
    /**
     * The wheel is Android's own android.widget.NumberPicker, whereas AndroidPicker draws its own
     * WheelView.
     */
    private android.widget.NumberPicker wheel;

    public NumberPicker(Activity activity) {
        super(activity);
    }

    /** From start to end, both included. */
    public void setRange(int start, int end) {
        this.start = start;
        this.end = Math.max(start, end);
        setSelectedItem(selected);
    }

    public void setSelectedItem(int item) {
        selected = Math.max(start, Math.min(item, end));
        if (wheel != null) {
            wheel.setValue(selected - start);
        }
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOnNumberPickListener(OnNumberPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View makeCenterView() {
        String[] values = new String[end - start + 1];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(start + i);
        }
        wheel = makeWheel(values, selected - start);
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> selected = start + newVal);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setGravity(Gravity.CENTER);
        layout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView labelView = new TextView(getContext());
        labelView.setText(label);
        layout.addView(labelView);
        return layout;
    }

    @Override
    protected void onSubmit() {
        if (listener != null) {
            listener.onNumberPicked(selected - start, selected);
        }
    }

    public interface OnNumberPickListener {
        void onNumberPicked(int index, Number item);
    }
}
