/*
 * Shows and hides loading, empty, no-vehicle and error overlays on one target view by passing a
 * TipsType to TipsUtils. Most show methods hide the loading overlay first, so a finished load
 * replaces the spinner with its result. showLoading instead hides the no-vehicle overlay before it
 * shows the spinner.
 */
package upzy.oil.renlarex.com.oil_app.common.tips;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.glide.GlideImageLoader;
import upzy.oil.renlarex.com.oil_app.common.utils.DensityUtils;

public class DefaultTipsHelper implements TipsHelper {

    private Activity mContext;
    protected final ProgressBar mLoadingView;

    protected final View mView;

    /**
     * The context must be an Activity because it is cast. The ProgressBar built here is 40dp tall
     * with 10dp of padding at top and bottom; in this class only its context is used, for the
     * Toast in showError.
     */
    public DefaultTipsHelper(Context context, View view) {
        mContext = (Activity) context;
        mView = view;
        mLoadingView = new ProgressBar(context);
        mLoadingView.setPadding(0, (int) DensityUtils.dip2px(context, 10),
                0, (int) DensityUtils.dip2px(context, 10));
        mLoadingView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int)DensityUtils.dip2px(context, 40)));
    }



    @Override
    public void showEmpty() {
        hideLoading();
        TipsUtils.showTips(mView, TipsType.EMPTY);
    }

    @Override
    public void showHomeEmpty() {
        hideLoading();
        TipsUtils.showTips(mView, TipsType.HOME_EMPTY);
    }

    @Override
    public void showCarEmpty(View.OnClickListener listener) {
        hideLoading();
        // The no-vehicle layout must contain btn_bind_car, and the listener is attached again on
        // every show.
        TipsUtils.showTips(mView, TipsType.EMPTY_CAR).findViewById(R.id.btn_bind_car)
                .setOnClickListener(listener);
    }
    @Override
    public void hideCarEmpty() {
        TipsUtils.hideTips(mView, TipsType.EMPTY_CAR);
    }
    @Override
    public void hideEmptyType() {
        TipsUtils.hideTips(mView, TipsType.EMPTYTYPE);
    }

    @Override
    public void hideEmpty() {
        TipsUtils.hideTips(mView, TipsType.EMPTY);
        // Clears both empty variants, since either one may be showing.
        TipsUtils.hideTips(mView, TipsType.HOME_EMPTY);
    }

    @Override
    public void showLoading(boolean inView) {
        hideCarEmpty();
        // When inView is false nothing is shown; only the no-vehicle overlay is hidden.
        if(inView) {
            View loadingView = TipsUtils.showTips(mView, TipsType.LOADING);
            ImageView loading_view = loadingView.findViewById(R.id.loading_view);
            GlideImageLoader.load(mContext, R.mipmap.loading, loading_view);
        }
    }

    @Override
    public void hideLoading() {
        TipsUtils.hideTips(mView, TipsType.LOADING);
    }

    @Override
    public void showHasMore() {

    }

    @Override
    public void hideHasMore() {

    }

    @Override
    public void showError(boolean inView, String errMsgId, View.OnClickListener clickListener) {
        hideLoading();
        // When inView is true, a retry overlay shows the message and keeps the layout's default
        // text if errMsgId is empty; otherwise the text is shown as a long Toast.
        if (inView) {
            View loadErr = TipsUtils.showTips(mView, TipsType.LOADING_FAILED);
            loadErr.findViewById(R.id.btn_reload).setOnClickListener(clickListener);
            if (!TextUtils.isEmpty(errMsgId)) {
                ((TextView) loadErr.findViewById(R.id.tv_loading_error)).setText(errMsgId);
            }
        } else {
            Toast.makeText(mLoadingView.getContext(), errMsgId, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void hideError() {
        TipsUtils.hideTips(mView, TipsType.LOADING_FAILED);
    }
}
