// Stand-in for AndroidPicker (cn.qqtheme.framework, not served): WheelPicker is the common part of
// the pickers, a Dialog at the bottom of the screen with a 取消 / title / 确定 bar above wheels
// (android.widget.NumberPicker). 确定 (android.R.id.button1) hands the choice to the picker's
// listener and closes; 取消 (android.R.id.button2) just closes.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class WheelPicker extends Dialog {

    private int dividerColor = 0xFFE0E0E0;
    private boolean dividerVisible = true;
    private boolean topLineVisible = true;
    private int height;
    private int textColorFocus = Color.BLACK;
    private int submitTextColor = Color.BLACK;
    private int cancelTextColor = Color.BLACK;
    private int titleTextColor = Color.BLACK;
    private int textSize = 16;
    private CharSequence titleText = "";
    private TextView titleView;

    protected WheelPicker(Activity activity) {
        super(activity);
    }

    public void setDividerColor(int color) {
        this.dividerColor = color;
    }

    public void setDividerVisible(boolean visible) {
        this.dividerVisible = visible;
    }

    public void setTopLineVisible(boolean visible) {
        this.topLineVisible = visible;
    }

    /** Height of the picker in pixels. */
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * The normalColor argument is ignored in this stub, so wheel entries off the selection keep
     * the platform's default colour; AndroidPicker's own picker takes both the focused and the
     * normal text colour.
     */
    public void setTextColor(int focusColor, int normalColor) {
        this.textColorFocus = focusColor;
    }

    public void setSubmitTextColor(int color) {
        this.submitTextColor = color;
    }

    public void setCancelTextColor(int color) {
        this.cancelTextColor = color;
    }

    public void setTitleTextColor(int color) {
        this.titleTextColor = color;
    }

    /** Wheel text size in sp. */
    public void setTextSize(int sp) {
        this.textSize = sp;
    }

    public void setTitleText(CharSequence text) {
        this.titleText = text;
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    /** The wheels, built when the dialog is first shown. */
    protected abstract View makeCenterView();

    /** Hands the current choice to the listener. */
    protected abstract void onSubmit();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(getContext());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(android.R.id.button2, "取消", cancelTextColor);
        cancel.setOnClickListener(v -> dismiss());
        titleView = barText(android.R.id.title, titleText, titleTextColor);
        titleView.setGravity(Gravity.CENTER);
        TextView submit = barText(android.R.id.button1, "确定", submitTextColor);
        submit.setOnClickListener(v -> {
            onSubmit();
            dismiss();
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (topLineVisible) {
            View line = new View(getContext());
            line.setBackgroundColor(dividerColor);
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        root.addView(makeCenterView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView barText(int id, CharSequence text, int color) {
        TextView view = new TextView(getContext());
        view.setId(id);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getContext().getResources().getDisplayMetrics());
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /** A wheel showing values, on index. */
    protected android.widget.NumberPicker makeWheel(String[] values, int index) {
        android.widget.NumberPicker wheel = new android.widget.NumberPicker(getContext());
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // On Android below API 29 this stub leaves the text colour, the text size and the divider
        // setting unused, because android.widget.NumberPicker has no setters for them there;
        // AndroidPicker draws its own wheel and applies these on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextColor(textColorFocus);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getContext().getResources().getDisplayMetrics()));
            if (!dividerVisible) {
                wheel.setSelectionDividerHeight(0);
            }
        }
        setValues(wheel, values, index);
        return wheel;
    }

    /** Puts values on wheel, on index (kept within them). */
    protected static void setValues(android.widget.NumberPicker wheel, String[] values, int index) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(values.length - 1, 0));
        wheel.setDisplayedValues(values.length == 0 ? new String[]{""} : values);
        wheel.setValue(Math.max(0, Math.min(index, values.length - 1)));
        wheel.setWrapSelectorWheel(false);
    }
}
