/*
 * Shows the user's reserved goods with status "enabled" as a paged list, with pull-to-refresh,
 * load-more, cancelling a reservation after a confirm dialog, and showing a pickup code as a QR
 * image in a popup. getData and onLoadmore ask the presenter for a page. The presenter calls
 * hideLoading and then reserveGoods, reserveGoodsCancel or pickupCode back on this fragment.
 * mExchangeBeans is the same list the adapter renders, so every change to it is followed by
 * notifyDataSetChanged. initView must run before any load, since it creates the adapter that
 * getData notifies.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.exchange;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.zxing.WriterException;

import java.util.ArrayList;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.BaseFragment;
import upzy.oil.renlarex.com.oil_app.common.bean.BaseListBean;
import upzy.oil.renlarex.com.oil_app.common.bean.ExchangeBean;
import upzy.oil.renlarex.com.oil_app.common.bean.PickupCodeBean;
import upzy.oil.renlarex.com.oil_app.common.utils.ToastUtils;
import upzy.oil.renlarex.com.oil_app.common.widgets.MultiClickHelper;
import upzy.oil.renlarex.com.oil_app.common.widgets.refresh.RefreshView;
import upzy.oil.renlarex.com.oil_app.common.widgets.refresh.container.DefaultFooter;
import upzy.oil.renlarex.com.oil_app.common.widgets.refresh.container.DefaultHeader;
import upzy.oil.renlarex.com.oil_app.module.integralshop.IntegralExchangeAdapter;

public class ExchangeNotFragment extends BaseFragment<ExchangePresenter, ExchangeModel> implements
        ExchangeContract.View, RefreshView.OnFreshListener {

    @BindView(R.id.recycler_exchange)
    RecyclerView mRecyclerExchange;
    @BindView(R.id.refreshView)
    RefreshView mRefreshView;
    private IntegralExchangeAdapter mIntegralExchangeAdapter;
    /**
     * pageNum is 1-based. It is reset to 1 on every full reload and goes up by one per page loaded
     * more.
     */
    private int pageNum = 1;
    /**
     * Copied from each non-empty page's getPageCount. Its starting value of 1 means load-more is
     * refused until a page reports more.
     */
    private int totalPage = 1;
    /**
     * Handed to the adapter in initView, so it is only cleared or appended in place and never
     * reassigned.
     */
    private ArrayList<ExchangeBean> mExchangeBeans = new ArrayList<>();
    private MultiClickHelper multiClickHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exchange_not;
    }

    @Override
    protected void initView(View view) {
        multiClickHelper = new MultiClickHelper();
        // The tips helper is tied to the refresh view and gives the empty and full-screen loading
        // states used below.
        mTipsHelper = createTipsHelper(mRefreshView);
        mRefreshView.setListener(this);
        mRefreshView.setHeader(new DefaultHeader(getContext(), true));
        mRefreshView.setFooter(new DefaultFooter(getContext(), true));
        mIntegralExchangeAdapter = new IntegralExchangeAdapter(getContext(), mExchangeBeans);
        mIntegralExchangeAdapter.setIntegralShopClick(new IntegralExchangeAdapter.IntegralShopClick() {
            @Override
            public void tvButtonCancelClick(View view, int position) {
                // The negative button runs the cancel and the positive one only closes the dialog.
                // position is read when the button is pressed, so it must still index
                // mExchangeBeans then.
                new MaterialDialog.Builder(getContext())
                        .content("是否取消预订！")
                        .backgroundColor(Color.WHITE)
                        .contentColor(getResources().getColor(R.color.text_black))
                        .negativeText("确认")
                        .negativeColor(getResources().getColor(R.color.blue))
                        .positiveText("取消")
                        .positiveColor(getResources().getColor(R.color.grgray))
                        .onNegative((dialog, which) -> mPresenter.reserveGoodsCancel(AppContext.getInstance().getLoginInfo().getOpenid(), mExchangeBeans.get(position).getId()))
                        .show();
            }

            @Override
            public void tvButtonCodeClick(View view, int position) {
                // A tap the helper rejects is dropped, so rapid taps do not send several
                // pickup-code requests.
                if (!multiClickHelper.isOkToClick()) {
                    return;
                }
                AppContext.setMixpanel("redeemCode");
                mPresenter.pickupCode(AppContext.getInstance().getLoginInfo().getOpenid(), mExchangeBeans.get(position).getId());
            }
        });
        mRecyclerExchange.setHasFixedSize(true);
        mRecyclerExchange.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerExchange.setAdapter(mIntegralExchangeAdapter);

    }

    @Override
    protected void lazyLoad() {
        // Loads only when the view is ready and visible. Clearing isPrepared stops later
        // visibility changes from loading again until the view is prepared anew.
        if (!isPrepared || !isVisible) {
            return;
        }
        isPrepared = false;
        // The zero delay still posts getData to the current thread's looper, so it runs after the
        // current callback returns.
        new Handler().postDelayed(() -> {
            getData();
        },0);

    }

    @Override
    public void getData() {
        // Resetting pageNum and emptying the list first means the response lands in an empty list,
        // so reserveGoods leaves pageNum at 1.
        pageNum = 1;
        mExchangeBeans.clear();
        mIntegralExchangeAdapter.notifyDataSetChanged();
        mPresenter.reserveGoods(AppContext.getInstance().getLoginInfo().getOpenid(), "enabled", pageNum);
    }

    @Override
    public void reserveGoods(BaseListBean<ExchangeBean> exchangeBeanBaseListBean) {
        // The list is non-empty only for load-more. Example: page 1 is loaded and totalPage is 3,
        // so onLoadmore asks for 2 and this raises pageNum from 1 to 2. An empty later page still
        // raises pageNum and appends nothing.
        if (!mExchangeBeans.isEmpty()) pageNum++;
        // An empty first page shows the empty tip and leaves totalPage and the list unchanged.
        if (pageNum == 1 && exchangeBeanBaseListBean.getList().size() == 0) {
            mTipsHelper.showEmpty();
            return;
        }
        totalPage = exchangeBeanBaseListBean.getPageCount();
        mExchangeBeans.addAll(exchangeBeanBaseListBean.getList());
        mIntegralExchangeAdapter.notifyDataSetChanged();
    }

    @Override
    public void reserveGoodsCancel() {
        ToastUtils.showShort("取消成功！");
        // Reloads from page 1 so the cancelled reservation shows its new state (已取消).
        getData();
    }

    /**
     * 生产二维码
     *
     * @param pickupCodeBean
     */
    @Override
    public void pickupCode(PickupCodeBean pickupCodeBean) {
        try {
            // Encodes the pickup code as a QR matrix and then a bitmap. An encoding failure is
            // caught below, and no popup is shown.
            Bitmap bitmap = AppContext.getInstance().bitMatrixToBitmapWithoutBlack(AppContext.getInstance().encode(pickupCodeBean.getPickupCode()));
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.pop_img, null);
            PopupWindow popupWindow = new PopupWindow(itemView);
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            ImageView iv_img = (ImageView) popupWindow.getContentView().findViewById(R.id.iv_code);
            iv_img.setImageBitmap(bitmap);
            // The dismiss listener brings the window back to full opacity after the 0.5 dim set
            // next.
            popupWindow.setOnDismissListener(() -> AppContext.getInstance().backgroundAlpha(getActivity(), 1.0f));
            AppContext.getInstance().backgroundAlpha(getActivity(), 0.5f); //透明度 0.0-1.0
            // Focusable with a background drawable lets the popup take key events such as back,
            // while outside touches do not dismiss it.
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.showAtLocation(getView(), Gravity.CENTER, 0, 0);
        } catch (WriterException e) {
            e.printStackTrace();
            return;
        }
    }

    @Override
    public void showLoading() {
        // Full-screen loading appears only while no rows are shown (page 1); load-more relies on
        // the refresh footer.
        mTipsHelper.showLoading(mExchangeBeans.isEmpty());
    }

    @Override
    public void hideLoading() {
        // Runs after every response, success or error, and at the end of the list. It also stops
        // the header or footer animation.
        mTipsHelper.hideEmpty();
        mTipsHelper.hideLoading();
        mRefreshView.onFinishFreshAndLoad();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onRefresh() {
        getData();
    }

    @Override
    public void onLoadmore() {
        // Example: one page loaded with totalPage 1 gives pageNum 1 == 1, so no request is sent
        // and the footer is stopped.
        if (pageNum == totalPage) {
            ToastUtils.showShort("没有更多数据了！");
            hideLoading();
            return;
        }
        // pageNum moves on only when the next page has arrived (reserveGoods), so a failed page is
        // asked for again.
        mPresenter.reserveGoods(AppContext.getInstance().getLoginInfo().getOpenid(), "enabled", pageNum + 1);
    }
}
