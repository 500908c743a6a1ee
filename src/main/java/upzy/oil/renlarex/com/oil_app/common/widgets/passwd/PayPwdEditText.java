/*
 * A numeric password EditText whose onDraw splits the width into pwdLength cells, draws dividers
 * between them and draws one dot per entered character instead of the text. A TextWatcher redraws
 * after each change and calls onFinish when the length equals pwdLength. initStyle sets the
 * background, the length with a matching LengthFilter, and both paints. Before it runs, pwdLength
 * is 6 with no filter and dotRadius is 0, so no dots appear.
 */
package upzy.oil.renlarex.com.oil_app.common.widgets.passwd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

/**
 * 支付密码输入框：等分成 length 个格子，每输入一位在格子中画一个圆点；输满 length 位时回调 onFinish。
 * 必须先调用 initStyle。
 */
public class PayPwdEditText extends AppCompatEditText {

    private final Paint divPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pwdLength = 6;
    private float dotRadius;
    private OnTextFinishListener onTextFinishListener;

    public PayPwdEditText(Context context) {
        this(context, null);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PayPwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A hidden cursor and no long-press keep the field from exposing caret position or
        // EditText's long-press actions.
        setCursorVisible(false);
        setLongClickable(false);
        // Asks for a numeric keyboard with password-style input.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                invalidate();
                // Fires whenever the length equals pwdLength exactly, including after setText. The
                // LengthFilter stops the text from growing further, so a completed entry fires
                // once until the text is shortened.
                if (s.length() == pwdLength && onTextFinishListener != null) {
                    onTextFinishListener.onFinish(s.toString());
                }
            }
        });
    }

    /**
     * @param bgRes     整个输入框的背景（外框）
     * @param length    密码位数
     * @param divWidth  格子间分隔线宽度，dp
     * @param divColor  分隔线颜色
     * @param textColor 圆点颜色
     * @param textSize  圆点大小（字号，sp），圆点半径为它的四分之一
     */
    public void initStyle(@DrawableRes int bgRes, int length, float divWidth, @ColorRes int divColor,
                          @ColorRes int textColor, int textSize) {
        setBackgroundResource(bgRes);
        pwdLength = length;
        // setFilters replaces the whole array, so any filter set earlier, e.g. a maxLength from
        // XML, is dropped.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        float density = getResources().getDisplayMetrics().density;
        // At least 1px so thin dp values stay visible, e.g. 0.3dp at density 2 gives 0.6, which
        // becomes 1.
        divPaint.setStrokeWidth(Math.max(1f, divWidth * density));
        divPaint.setColor(ContextCompat.getColor(getContext(), divColor));
        dotPaint.setColor(ContextCompat.getColor(getContext(), textColor));
        // e.g. textSize 20 at scaledDensity 3 gives 60px, so the radius is 15px.
        dotRadius = textSize * getResources().getDisplayMetrics().scaledDensity / 4f;
        invalidate();
    }

    public void setOnTextFinishListener(OnTextFinishListener onTextFinishListener) {
        this.onTextFinishListener = onTextFinishListener;
    }

    public void clearText() {
        setText("");
    }

    /**
     * 获取焦点并弹出软键盘。
     */
    public void setFocus() {
        // The view is made focusable first because requestFocus fails on a view that cannot take
        // focus.
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 不画文字本身，只画格子分隔线和圆点（背景由 View 先画好）
        float cellWidth = (float) getWidth() / pwdLength;
        float height = getHeight();
        // e.g. width 300 with 6 cells gives cellWidth 50, dividers at 50..250 and dot centres at
        // 25, 75 and so on.
        for (int i = 1; i < pwdLength; i++) {
            canvas.drawLine(cellWidth * i, 0, cellWidth * i, height, divPaint);
        }
        int len = getText() == null ? 0 : getText().length();
        // Bounded by pwdLength so text longer than the cell count, possible before initStyle adds
        // the filter, never draws outside the cells.
        for (int i = 0; i < len && i < pwdLength; i++) {
            canvas.drawCircle(cellWidth * i + cellWidth / 2f, height / 2f, dotRadius, dotPaint);
        }
    }

    public interface OnTextFinishListener {
        void onFinish(String str);
    }
}
