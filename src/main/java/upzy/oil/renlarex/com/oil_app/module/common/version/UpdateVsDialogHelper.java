/*
 * Builds a full-screen popup that offers an app update and reports the user's choices back to a
 * Callback. init inflates the layout, creates the PopupWindow and wires the update button, the
 * close icon and the dismiss listener. showPop then centres it over a parent view, and release
 * dismisses it and drops the callback. needForceUpdate hides the close icon and is also the flag
 * passed to whenCancelUpdate. init must run before showPop, or nothing is shown.
 */
package upzy.oil.renlarex.com.oil_app.module.common.version;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import upzy.oil.renlarex.com.oil_app.R;

public class UpdateVsDialogHelper {

    public interface Callback {

        void whenUpdateClick();

        void whenCancelUpdate(boolean needForceUpdate);

        void whenDismiss();

    }

    private PopupWindow popupWindow;

    private TextView updateVsBtn;
    private ImageView closeBtn;

    private Callback callback;
    private boolean needForceUpdate = false;


    /**
     * Calling init again dismisses the previous popup first, and that dismissal still calls
     * whenDismiss on the old callback, because the callback field is only replaced afterwards.
     */
    public void init(@NonNull Context context, @NonNull Callback callback) {

        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        this.callback = callback;
        View popView = LayoutInflater.from(context).inflate(R.layout.dialog_updatevs, null);
        // Width and height are set right after construction, because the popup is built from the
        // view alone and needs a size before it can be shown.
        popupWindow = new PopupWindow(popView);
        //弹窗属性
        popupWindow.setWidth(LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(false);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (popupWindow != null && popupWindow.isShowing()) {

                    }
                }
                return false;
            }
        });
        //listener
        View contentView = popupWindow.getContentView();
        updateVsBtn = contentView.findViewById(R.id.update_vs_btn);
        closeBtn = contentView.findViewById(R.id.close_icon);

        updateVsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking update reports the click but leaves the popup open; the callback
                // decides what happens next.
                UpdateVsDialogHelper.this.callback.whenUpdateClick();
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first fires the dismiss listener, so the callback receives
                // whenDismiss before whenCancelUpdate.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                UpdateVsDialogHelper.this.callback.whenCancelUpdate(needForceUpdate);
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UpdateVsDialogHelper.this.callback.whenDismiss();
            }
        });
    }

    /**
     * The popup is dismissed while callback is still set, so whenDismiss still reaches it; only
     * after that is the callback cleared.
     */
    public void release() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        callback = null;
    }

    /**
     * Does nothing before init or after release, because popupWindow is null then.
     */
    public void showPop(@NonNull View parentView) {
        if (popupWindow != null) {
            popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * The flag is stored even before init. Only the close icon's visibility is skipped then, so
     * the icon keeps its layout default until this is called again after init.
     */
    public void needForceUpdate(boolean force) {
        this.needForceUpdate = force;
        if (closeBtn != null) {
            closeBtn.setVisibility(needForceUpdate ? View.GONE : View.VISIBLE);
        }

    }

}
