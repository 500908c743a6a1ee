/*
 * Registers itself as a TextWatcher when constructed. After each change it rebuilds the text into
 * a normalised string and replaces the content only when the two differ. release() unregisters and
 * drops the EditText reference, after which the helper no longer reacts.
 */
package upzy.oil.renlarex.com.oil_app.common.widgets.moneyinput;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 限制输入框为金额格式：整数部分最多 maxIntegerLen 位，小数最多两位；只输入 "." 时补成 "0."；
 * 以 0 开头时后面只能跟小数点。
 */
public class MoneyInputTextHelper implements TextWatcher {

    private EditText editText;
    private final int maxIntegerLen;

    public MoneyInputTextHelper(EditText editText, int maxIntegerLen) {
        this.editText = editText;
        this.maxIntegerLen = maxIntegerLen;
        editText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String str = s.toString();
        String fixed = str;
        int dot = fixed.indexOf('.');
        if (dot >= 0) {
            String integer = fixed.substring(0, dot);
            String decimal = fixed.substring(dot + 1);
            // Everything past the first dot counts as decimals, e.g. with maxIntegerLen 5,
            // "123456.789" becomes "12345.78".
            if (integer.length() > maxIntegerLen) {
                integer = integer.substring(0, maxIntegerLen);
            }
            if (decimal.length() > 2) {
                decimal = decimal.substring(0, 2);
            }
            // A missing integer part becomes 0, e.g. ".5" becomes "0.5".
            if (integer.isEmpty()) {
                integer = "0";
            }
            fixed = integer + "." + decimal;
        } else if (fixed.length() > maxIntegerLen) {
            // Without a dot, the whole text is the integer part and is cut to maxIntegerLen.
            fixed = fixed.substring(0, maxIntegerLen);
        }
        // A leading zero followed by anything but a dot collapses the text to "0", e.g. "05"
        // becomes "0" while "0.5" passes.
        if (fixed.length() > 1 && fixed.charAt(0) == '0' && fixed.charAt(1) != '.') {
            fixed = "0";
        }
        if (!fixed.equals(str)) {
            // 修改会再次触发本方法，此时内容已符合规则，不会再改
            s.replace(0, s.length(), fixed);
            // The cursor is moved to the end after a rewrite.
            editText.setSelection(s.length());
        }
    }

    public void release() {
        if (editText != null) {
            editText.removeTextChangedListener(this);
            editText = null;
        }
    }
}
