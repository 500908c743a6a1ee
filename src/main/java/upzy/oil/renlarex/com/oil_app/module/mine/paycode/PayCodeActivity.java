/*
 * Shows a member card's payment code as both a QR image and a one-dimensional barcode, and lets
 * the user switch cards. getData asks the presenter for the card list. cardList stores the list,
 * fills the card labels, builds the popup adapter and requests a code. That code comes back
 * decrypted through paymentCode. A 60-second interval held in mSubscriptionCode re-requests the
 * code for the card at index select; onPause unsubscribes it and onResume restarts it. If no card
 * comes back, a dialog offers to open one through the presenter's openECards.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.paycode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.zxing.WriterException;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.ToolbarActivity;
import upzy.oil.renlarex.com.oil_app.common.bean.PayCodeBean;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.common.utils.ToastUtils;
import upzy.oil.renlarex.com.oil_app.common.widgets.DialogHelper;
import upzy.oil.renlarex.com.oil_app.common.widgets.MultiClickHelper;

public class PayCodeActivity extends ToolbarActivity<PayCodePresenter, PayCodeModel> implements PayCodeContract.View {

    @BindView(R.id.iv_bar_code)
    ImageView mIvBarCode;
    @BindView(R.id.iv_two_code)
    ImageView mIvTwoCode;
    @BindView(R.id.tv_card_number)
    TextView mTvCardNumber;
    @BindView(R.id.tv_card_info)
    TextView mTvCardInfo;

    @BindView(R.id.belong_store_txv)
    TextView belongStoreTxv;

    private PopRecyclerAdapter mPopRecyclerAdapter;
    /**
     * Cards from the last cardList call. The refresh timer, onResume and the switch handler all
     * index into it with select.
     */
    private ArrayList<PayCodeBean> mPayCodeBeans = new ArrayList<>();

    /**
     * Stays null until the first non-empty card list arrives, so no refresh runs before that.
     * onResume uses its unsubscribed state to decide whether to restart the refresh.
     */
    private Subscription mSubscriptionCode;
    private MultiClickHelper multiClickHelper;
    /**
     * Index in mPayCodeBeans of the card whose code is shown and refreshed. It starts at 0 and is
     * changed only by the popup's click handler.
     */
    private int select = 0;
    private DialogHelper dialogHelper;

    public static void start(Context context) {
        Intent intent = new Intent(context, PayCodeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_pay_code;
    }

    @Override
    protected void initView() {
        getTvTitle().setText("付款码");
        multiClickHelper = new MultiClickHelper();
        dialogHelper = new DialogHelper(mContext);
    }

    @Override
    public void getData() {
        //请求网络获取相关信息
        mPresenter.cardList(AppContext.getInstance().getLoginInfo().getOpenid());
    }

    @Override
    protected boolean isBack() {
        return true;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void paymentCode(String showBarcode) {
        try {
            // The same string is drawn twice: encode gives a matrix that bitMatrixToBitmap turns
            // into the two-dimensional image, and createOneDCode draws the barcode. On
            // WriterException both images keep their previous bitmaps.
            Bitmap bitmap = AppContext.getInstance().bitMatrixToBitmap(AppContext.getInstance().encode(showBarcode));
            Bitmap barCode = AppContext.getInstance().createOneDCode(showBarcode);
            mIvTwoCode.setImageBitmap(bitmap);
            mIvBarCode.setImageBitmap(barCode);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Set outside the try, so the number text updates even when image encoding fails.
        mTvCardNumber.setText(StrUtil.toSBC(showBarcode));

    }

    @Override
    public void cardList(ArrayList<PayCodeBean> payCodeBeans) {
        // The list is cleared before the empty check, so an empty reply also drops earlier cards,
        // and onResume will then not restart the refresh.
        mPayCodeBeans.clear();
        if (payCodeBeans == null || payCodeBeans.isEmpty()) {
            //弹出提示框
            dialogHelper.showInteractiveDialog("是否开通会员卡？", "您在本站还没有可用的会员卡，无法进行付款，是否确认开卡？", R.string.ok, R.string.cancel, new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    if (DialogAction.POSITIVE == which) {
                        mPresenter.openECards();
                    } else {
                        finish();
                    }
                    dialog.dismiss();
                }
            });
            return;
        }
        mPayCodeBeans.addAll(payCodeBeans);
        // The labels use the card at select, which is 0 on first load or the card picked earlier.
        PayCodeBean bean = payCodeBeans.get(select);
        mTvCardInfo.setText(bean.getName() + bean.getCardNo() + "支付，");
        belongStoreTxv.setText(bean.getStoreName());

        // The adapter is created only here, so until a non-empty list arrives the switch button
        // shows a wait message instead of the popup.
        mPopRecyclerAdapter = new PopRecyclerAdapter(this, payCodeBeans);
        mPresenter.paymentCode(payCodeBeans.get(0).getId(), AppContext.getInstance().getLoginInfo().getOpenid());
        // The request above covers the current moment, so the first timer tick comes only after 60
        // s.
        startCodeRefresh();
    }

    //每60s刷新付款码
    private void startCodeRefresh() {
        // interval emits 0, 1, 2… every 60000 ms, and the tick value is ignored. Each tick reads
        // select when it fires, so a card picked in the popup is used from the next tick on.
        // Results are observed on the main thread, the same thread that changes select and the
        // list.
        mSubscriptionCode = Observable.interval(60 * 1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> mPresenter.paymentCode(mPayCodeBeans.get(select).getId(), AppContext.getInstance().getLoginInfo().getOpenid()));
    }

    /**
     * Back on screen after a pause: the code is fetched again at once and the 60 s refresh
     * restarts.
     */
    @Override
    public void onResume() {
        super.onResume();
        // On the first resume mSubscriptionCode is still null, so the load started by getData
        // begins the refresh instead. The refresh restarts only after onPause has unsubscribed it
        // and cards are loaded.
        if (mSubscriptionCode != null && mSubscriptionCode.isUnsubscribed() && !mPayCodeBeans.isEmpty()) {
            mPresenter.paymentCode(mPayCodeBeans.get(select).getId(), AppContext.getInstance().getLoginInfo().getOpenid());
            startCodeRefresh();
        }
    }

    @Override
    public void openECardsResult(boolean isSuccess, String msg) {
        // Nothing is shown on success because the presenter reloads the card list right away.
        if (!isSuccess) {
            showMessage(msg);
        }
    }


    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @OnClick(R.id.switch_ll)
    public void onClick(View view) {
        // This guard comes on top of the debouncing listener set up in the binding class.
        if (!multiClickHelper.isOkToClick()) return;
        switch (view.getId()) {
            case R.id.switch_ll:
                if (mPopRecyclerAdapter == null) {
                    ToastUtils.showShort("正在加载用户充值卡，请稍后重试");
                    return;
                }
                // A new PopupWindow is built on each click, but all of them share the one adapter.
                PopupWindow popWindow = new PopupWindow();
                View v = LayoutInflater.from(this).inflate(R.layout.popup_pay_code, null);
                popWindow.setContentView(v);
                popWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                RecyclerView recyclerView = (RecyclerView) popWindow.getContentView().findViewById(R.id.recycler_pay_code);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(mPopRecyclerAdapter);
                // The listener is set again on each opening, so it captures this popupWindow, and
                // dismiss closes the one on screen.
                mPopRecyclerAdapter.setCardSwitchClick((view1, position) -> {
                    //切换卡片，后续刷新使用所选卡片
                    select = position;
                    // The new card's code is requested at once, and later timer ticks follow
                    // select.
                    PayCodeBean data = mPayCodeBeans.get(position);
                    mPresenter.paymentCode(data.getId(),
                            AppContext.getInstance().getLoginInfo().getOpenid());
                    mTvCardInfo.setText(data.getName() + mPayCodeBeans.get(position).getCardNo() + "支付，");
                    belongStoreTxv.setText(data.getStoreName());
                    AppContext.setMixpanel("selectionList");
                    popWindow.dismiss();
                });
                //当popWindow消失时背景透明度恢复正常
                popWindow.setOnDismissListener(() -> AppContext.getInstance().backgroundAlpha(this, 1.0f));
                //设置背景透明度
                AppContext.getInstance().backgroundAlpha(this, 0.5f);
                popWindow.setFocusable(true);
                popWindow.setTouchable(true);
                popWindow.setOutsideTouchable(false);
                popWindow.setBackgroundDrawable(new BitmapDrawable());
                // The background is dimmed to 0.5 before showing, and the dismiss listener
                // restores it to 1.0 however the popup closes.
                popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Stops the 60 s refresh while the screen is not shown; onResume starts it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        // This is null if no card list has arrived yet.
        if (mSubscriptionCode != null) {
            mSubscriptionCode.unsubscribe();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the reference is dropped here; the subscription was already unsubscribed in
        // onPause.
        mSubscriptionCode = null;
        if (dialogHelper != null) {
            dialogHelper.release();
            dialogHelper = null;
        }
    }
}
