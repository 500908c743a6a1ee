/*
 * Binds a KeyNumPayView to one EditText by installing itself as the keypad's listener in the
 * constructor. onKeyClick then edits the field's Editable in place according to the key code. OK
 * and cancel only notify the optional OnKeyViewClickLisnr, and every other key changes the text.
 */
package upzy.oil.renlarex.com.oil_app.common.widgets.keyNumView;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.widget.EditText;

/**
 * 把 KeyNumPayView 的按键写入 EditText：数字和小数点插在光标处（已有小数点时不再插入），退格删光标前一个字符，
 * 确定回调整个输入内容，取消直接回调。金额格式的限制由输入框自己的 TextWatcher 负责。
 */
public class KeyUtils {

    private final EditText editText;
    private OnKeyViewClickLisnr clickLisnr;

    public KeyUtils(Context context, KeyNumPayView keyNumPayView, EditText editText) {
        this.editText = editText;
        // 只用数字键盘输入，不弹系统软键盘
        if (Build.VERSION.SDK_INT >= 21) {
            // API 21 and later keep the field editable with a cursor while suppressing the soft
            // keyboard; older versions fall back to the TYPE_NULL input type.
            editText.setShowSoftInputOnFocus(false);
        } else {
            editText.setInputType(InputType.TYPE_NULL);
        }
        keyNumPayView.setOnKeyClickListener(this::onKeyClick);
    }

    private void onKeyClick(int key) {
        Editable editable = editText.getText();
        switch (key) {
            case KeyNumPayView.KEY_OK:
                if (clickLisnr != null) {
                    clickLisnr.onOkClick(editable.toString());
                }
                break;
            case KeyNumPayView.KEY_CANCEL:
                if (clickLisnr != null) {
                    clickLisnr.onCancelClick();
                }
                break;
            case KeyNumPayView.KEY_DELETE: {
                // Selection is -1 when the field has none, and clamping turns that into a cursor
                // at the start, where nothing is deleted.
                int start = Math.max(editText.getSelectionStart(), 0);
                int end = Math.max(editText.getSelectionEnd(), 0);
                // A selected range is deleted whole, e.g. "12.5" with 1..3 selected becomes "15".
                if (start != end) {
                    editable.delete(Math.min(start, end), Math.max(start, end));
                } else if (start > 0) {
                    // Otherwise one character before the cursor is removed, e.g. "123" with the
                    // cursor at 3 becomes "12".
                    editable.delete(start - 1, start);
                }
                break;
            }
            case KeyNumPayView.KEY_DOT:
                // At most one dot is allowed anywhere in the text, wherever the cursor is.
                if (editable.toString().contains(".")) {
                    break;
                }
                insert(editable, ".");
                break;
            default:
                // The default branch covers the digit codes 0-9, which String.valueOf turns into
                // "0".."9".
                insert(editable, String.valueOf(key));
                break;
        }
    }

    private void insert(Editable editable, String text) {
        int start = editText.getSelectionStart();
        // With no cursor, the text is appended at the end; otherwise it goes in at the selection
        // start, and any selected text stays.
        if (start < 0) {
            editable.append(text);
        } else {
            editable.insert(start, text);
        }
    }

    public void setClickLisnr(OnKeyViewClickLisnr clickLisnr) {
        this.clickLisnr = clickLisnr;
    }

    /**
     * 清空输入。
     */
    public void cleanInput() {
        editText.setText("");
    }

    public interface OnKeyViewClickLisnr {
        /**
         * @param wholeInput 输入框中的全部内容
         */
        void onOkClick(String wholeInput);

        void onCancelClick();
    }
}
