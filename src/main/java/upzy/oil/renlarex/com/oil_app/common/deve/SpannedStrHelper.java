/*
 * Builds input hints with a fixed 14dp text size. buildHintSpann wraps a string in a size span,
 * and bindHint uses it to set a TextView's hint from a string resource, together with a hint
 * colour.
 */
package upzy.oil.renlarex.com.oil_app.common.deve;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

/**
 * 输入框提示文字
 */
public class SpannedStrHelper {

    /**
     * 封装提示信息，字体设置为 14dp
     */
    public static SpannedString buildHintSpann(String source) {
        SpannableString hint = new SpannableString(source);
        // The true argument makes 14 a dip value, so the size scales with screen density. The span
        // covers the whole text, from 0 to its length.
        hint.setSpan(new AbsoluteSizeSpan(14, true), 0, hint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Copies the styled text into an immutable SpannedString, so the returned hint can no
        // longer be changed.
        return new SpannedString(hint);
    }

    /**
     * Sets the hint text (14dp, see buildHintSpann) and its colour.
     */
    public static void bindHint(Context context, TextView textView, @StringRes int hintRes, @ColorRes int colorRes) {
        textView.setHint(buildHintSpann(context.getString(hintRes)));
        // The colour resource is resolved against the given context, so theme-dependent colours
        // follow that context.
        textView.setHintTextColor(ContextCompat.getColor(context, colorRes));
    }
}
