// Stand-in for AndroidPicker (cn.qqtheme.framework, not served): OptionPicker, one wheel over a
// list of texts; 确定 hands the chosen index and text to OnOptionPickListener.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;

public class OptionPicker extends WheelPicker {

    private final String[] items;
    private int selectedIndex;
    private OnOptionPickListener listener;
    /**
     * The wheel is Android's own android.widget.NumberPicker, whereas AndroidPicker draws its own
     * WheelView.
     */
    private android.widget.NumberPicker wheel;

    public OptionPicker(Activity activity, String[] items) {
        super(activity);
        this.items = items;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = Math.max(0, Math.min(index, items.length - 1));
        if (wheel != null) {
            wheel.setValue(selectedIndex);
        }
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View makeCenterView() {
        wheel = makeWheel(items, selectedIndex);
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> selectedIndex = newVal);
        return wheel;
    }

    @Override
    protected void onSubmit() {
        if (listener != null && items.length > 0) {
            listener.onOptionPicked(selectedIndex, items[selectedIndex]);
        }
    }

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }
}
