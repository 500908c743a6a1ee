/*
 * Runs the home screen: a toolbar and banner inside a collapsing app bar above a paged list of
 * adverts in a RefreshView. Each onResume clears the banner and posts a banner request plus a
 * reload of list page 1 through mPresenter. The presenter answers through the HomeContract.View
 * methods, which fill the banner, replace or extend mListBeans, and show or hide loading and empty
 * states. App bar state changes swap toolbar and status bar colors and record the result in
 * isTransparent, so onResume can restore it.
 */
package upzy.oil.renlarex.com.oil_app.module.home;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.WriterException;

import java.util.ArrayList;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.BaseFragment;
import upzy.oil.renlarex.com.oil_app.common.bean.HomeListBean;
import upzy.oil.renlarex.com.oil_app.common.bean.MemberInfoBean;
import upzy.oil.renlarex.com.oil_app.common.utils.ToastUtils;
import upzy.oil.renlarex.com.oil_app.common.widgets.banner.BannerView;
import upzy.oil.renlarex.com.oil_app.common.widgets.refresh.AppBarStateChangeListener;
import upzy.oil.renlarex.com.oil_app.common.widgets.refresh.RefreshView;
import upzy.oil.renlarex.com.oil_app.common.widgets.refresh.container.DefaultFooter;
import upzy.oil.renlarex.com.oil_app.module.bean.advert.AdvertBean;
import upzy.oil.renlarex.com.oil_app.module.bean.homepage.HomeBean;
import upzy.oil.renlarex.com.oil_app.module.home.oilstore.OilStoreActivity;
import upzy.oil.renlarex.com.oil_app.module.home.web.WebViewActivity;
import upzy.oil.renlarex.com.oil_app.module.mine.coupon.CouponActivity;
import upzy.oil.renlarex.com.oil_app.module.mine.expenditure.ExpenditureActivity;
import upzy.oil.renlarex.com.oil_app.module.mine.paycode.PayCodeActivity;
import upzy.oil.renlarex.com.oil_app.module.mine.recharge.RechargeActivity;
import upzy.oil.renlarex.com.oil_app.module.regis.vo.MemberTypeVo;

/**
 * 首页 Fragment
 */
public class HomeFragment extends BaseFragment<HomePresenter, HomeModel>
        implements HomeContract.View, RefreshView.OnFreshListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.banner_view)
    BannerView bannerView;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbar_layout;
    @BindView(R.id.home_layout)
    CoordinatorLayout home_layout;
    @BindView(R.id.tv_titleLeft)
    TextView tv_titleLeft;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.btn_my_qrcode)
    Button myQrCodeTxv;//我的二维码
    @BindView(R.id.refreshView)
    RefreshView mRefreshView;
    @BindView(R.id.recycler_home)
    RecyclerView mRecyclerHome;
    @BindView(R.id.btn_to_coupon)
    Button mIvCoupon;
    @BindView(R.id.btn_to_recharge)
    Button mIvRecharge;
    @BindView(R.id.btn_to_pay)
    Button mIvPay;
    @BindView(R.id.btn_to_record)
    Button mIvRecord;

    /**
     * True after the app bar last reported COLLAPSED (white toolbar, dark title), false after
     * EXPANDED; onResume reads it to repaint the shared window and toolbar to match.
     */
    private boolean isTransparent = false;

    private HomeAdapter mHomeAdapter;
    /**
     * 1-based index of the last requested list page; onRefresh resets it to 1 and onLoadmore
     * increments it.
     */
    private int pageNum = 1;
    /**
     * Page count from the latest list response; with totalPage 3, load-more requests pages 2 and
     * 3, then stops with a toast.
     */
    private int totalPage = 1;
    /**
     * Same list object that HomeAdapter reads and the item click handler indexes by position, so
     * each change here is followed by notifyDataSetChanged.
     */
    private ArrayList<AdvertBean> mListBeans = new ArrayList<>();
    private ArrayList<MemberTypeVo> mMemberTypeVos = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_blank;
    }

    @Override
    protected void initView(View view) {
        bannerView.setDelayTime(5);
        // mTipsHelper is rebuilt around whichever view the next loading or empty state should
        // cover; here that is the refresh view.
        mTipsHelper = createTipsHelper(mRefreshView);
        // The footer serves load-more, and this fragment receives onRefresh and onLoadmore from
        // the RefreshView.
        mRefreshView.setFooter(new DefaultFooter(getActivity(), true));
        mRefreshView.setListener(HomeFragment.this);

        Window window = getActivity().getWindow();
        // setStatusBarColor exists from API 21. The translucent flag is cleared first because the
        // color is not drawn while that flag is set, and LAYOUT_FULLSCREEN lets content extend
        // under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //设置Android状态栏的颜色
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.black));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        toolbar.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.home_bar_bg));
        toolbar.setNavigationIcon(R.mipmap.address_blue);
        toolbar.inflateMenu(R.menu.menu_oil);

        // Any toolbar menu item opens the oil store list; the handler does not check which item
        // was tapped.
        toolbar.setOnMenuItemClickListener(item -> {
            OilStoreActivity.start(getContext());
            return true;
        });

        //appbarLayout滑动监听 透明度
        appbar_layout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            Window window = getActivity().getWindow();

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        //设置Android状态栏的颜色
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.setStatusBarColor(getResources().getColor(R.color.black));
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                    toolbar.setNavigationIcon(R.mipmap.address_white);
                    // inflateMenu adds to the existing menu, so the menu is cleared first to avoid
                    // duplicate items on each state change.
                    toolbar.getMenu().clear();
                    toolbar.inflateMenu(R.menu.menu_store_white);

                    toolbar.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.home_bar_bg));
                    tv_titleLeft.setTextColor(getResources().getColor(R.color.white));
                    isTransparent = false;
                    mViewLine.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    //将状态栏文字颜色改成黑色
                    if (Build.VERSION.SDK_INT >= 23) {
                        // setSystemUiVisibility replaces all flags, so LAYOUT_FULLSCREEN is passed
                        // again alongside LIGHT_STATUS_BAR. LIGHT_STATUS_BAR needs API 23 and
                        // gives dark icons; on API 21 and 22 the icons stay light, so the bar is
                        // set to grey rather than white.
                        window.getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        //状态栏背景设为白色
                        window.setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.white));
                    } else if (Build.VERSION.SDK_INT >= 21) {
                        //低版本的话只能设置成灰色
                        window.setStatusBarColor(Color.GRAY);
                    }
                    mViewLine.setVisibility(View.VISIBLE);
                    toolbar.getMenu().clear();
                    toolbar.inflateMenu(R.menu.menu_oil);
                    toolbar.setBackgroundResource(R.color.white);
                    toolbar.setNavigationIcon(R.mipmap.address_black);
                    tv_titleLeft.setTextColor(getResources().getColor(R.color.text_black));
                    isTransparent = true;
                }
            }
        });

        //推荐
        mHomeAdapter = new HomeAdapter(getActivity(), mListBeans);
        // Fixed size lets the RecyclerView skip resizing itself when items change, and with nested
        // scrolling off it does not pass nested scroll events to its parents.
        mRecyclerHome.setHasFixedSize(true);
        mRecyclerHome.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerHome.setNestedScrollingEnabled(false);
        mRecyclerHome.setAdapter(mHomeAdapter);
        // A click opens WebViewActivity with the link, scheme name, id, introduction, photo, share
        // URL and type of the entry in mListBeans at the clicked position.
        mHomeAdapter.setOnHomeItemClick((itemView, position) -> WebViewActivity.start(getActivity()
                , mListBeans.get(position).getLinkUrl(), mListBeans.get(position).getSchemeName(),
                mListBeans.get(position).getId(), mListBeans.get(position).getIntroduce(), mListBeans.get(position).getPhotoUrl(),
                false, mListBeans.get(position).getShareUrl(), mListBeans.get(position).getType()));

    }

    /**
     * One handler serves five buttons and dispatches on view id; the binding class attaches it
     * through debounced listeners.
     */
    @OnClick({R.id.btn_to_recharge, R.id.btn_to_coupon, R.id.btn_to_pay, R.id.btn_to_record, R.id.btn_my_qrcode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_my_qrcode://我的二维码
                try {
                    // The logged-in user's openid is encoded into a bit matrix and turned into a
                    // bitmap. If encode fails with WriterException, the popup is skipped, and
                    // because dimming happens after this step, the screen is not left dimmed.
                    String code = AppContext.getInstance().getLoginInfo().getOpenid();
                    Bitmap bit = AppContext.getInstance().bitMatrixToBitmap(AppContext.getInstance().encode(code));
                    // With a null root, the inflated layout gets no parent layout params, so the
                    // popup's size is set explicitly to wrap its content.
                    View contentView_failed = LayoutInflater.from(getContext()).inflate(R.layout.pop_img, null);
                    final PopupWindow popupWindow = new PopupWindow(contentView_failed);
                    popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    ImageView mIvCode = popupWindow.getContentView().findViewById(R.id.iv_code);
                    mIvCode.setImageBitmap(bit);
                    //添加pop窗口关闭事件
                    popupWindow.setOnDismissListener(() -> {
                        AppContext.getInstance().backgroundAlpha(getActivity(), 1f);
                    });
                    AppContext.getInstance().backgroundAlpha(getActivity(), 0.5f);
                    // Being focusable lets the popup receive key events such as back, and the
                    // empty BitmapDrawable gives it a non-null background.
                    popupWindow.setFocusable(true);
                    popupWindow.setTouchable(true);
                    popupWindow.setOutsideTouchable(false);
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                } catch (WriterException e) {
                    ToastUtils.showShort("解析用户身份码失败");
                    e.printStackTrace();
                }
                break;
            case R.id.btn_to_recharge://充值
                RechargeActivity.start(getContext());
                break;
            case R.id.btn_to_coupon://优惠券
                CouponActivity.start(getActivity());
                break;
            case R.id.btn_to_pay://付款
                PayCodeActivity.start(getContext());
                break;
            case R.id.btn_to_record://收支记录
                ExpenditureActivity.start(getActivity());
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    protected void lazyLoad() {
        // Returns until both base-class flags are set, then clears isPrepared so later calls
        // return early; no data is loaded here, because onResume does the loading.
        if (!isPrepared || !isVisible) {
            return;
        }
        isPrepared = false;
    }

    /**
     * Window colors are shared with other screens, so they are repainted from isTransparent on
     * every resume. The navigation icon and menu are not touched here and keep whatever the app
     * bar listener last set.
     */
    @Override
    public void onResume() {
        super.onResume();

        Window window = getActivity().getWindow();
        if (!isTransparent) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //设置Android状态栏的颜色
                window.setStatusBarColor(getResources().getColor(R.color.black));
            }
            tv_titleLeft.setTextColor(getResources().getColor(R.color.white));
            toolbar.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.home_bar_bg));
        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                //将状态栏文字颜色改成黑色
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                //状态栏背景设为白色
                window.setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.white));
            } else if (Build.VERSION.SDK_INT >= 21) {
                //低版本的话只能设置成灰色
                window.setStatusBarColor(Color.GRAY);
            }
            toolbar.setBackgroundResource(R.color.white);
            tv_titleLeft.setTextColor(getResources().getColor(R.color.text_black));
        }
        // The divider under the toolbar shows only in the collapsed, white look.
        mViewLine.setVisibility(isTransparent ? View.VISIBLE : View.GONE);

        tv_titleLeft.setText(AppContext.getInstance().getLoginInfo().getStoreName());
        bannerView.clearView();
        // A zero-delay post runs on the main thread after onResume returns; it requests banner
        // data for the current store and restarts the list from page 1.
        new Handler().postDelayed(() -> {
            mPresenter.getAdvertList(AppContext.getInstance().getLoginInfo().getStoreId());
            onRefresh();
        }, 0);
    }

    @Override
    public void getAdvertList(HomeBean bean) {
        bannerView.setLine(bean.getLine(), bean.getGroupBuy(), bean.getOilPrice());

        // showLoading put the loading overlay on home_layout, so a helper for that same view is
        // needed to hide it.
        mTipsHelper = createTipsHelper(home_layout);
        mTipsHelper.hideLoading();
    }

    @Override
    public void outAdvertPage(HomeListBean bean) {
        //第一页没有数据时显示空页面
        if (pageNum == 1 && bean.getList().size() == 0) {
            mTipsHelper = createTipsHelper(mRefreshView);
            mTipsHelper.showHomeEmpty();
            return;
        }
        // Page 1 replaces the list and later pages append to it; an empty later page adds nothing
        // but still updates totalPage.
        if (pageNum == 1) {
            mListBeans.clear();
        }
        totalPage = bean.getPageCount();
        mListBeans.addAll(bean.getList());
        mHomeAdapter.notifyDataSetChanged();
    }

    @Override
    public void getMemberTypes(ArrayList<MemberTypeVo> vos) {
        // Stores the member types, then chains the member info check, whose answer arrives in
        // checkMemberInfo(MemberInfoBean).
        mMemberTypeVos.clear();
        mMemberTypeVos.addAll(vos);
        //检查会员信息
        mPresenter.checkMemberInfo();
    }

    @Override
    public void addCarAndMemberLable() {
        ToastUtils.showShort("保存成功！");
        // Clearing this app-wide flag after a successful save marks member info as no longer
        // needing a check.
        AppContext.getInstance().setNeedCheckMemberInfo(false);
    }

    @Override
    public void showLoading() {
        // Loading is shown over home_layout, and getAdvertList later hides it there.
        mTipsHelper = createTipsHelper(home_layout);
        mTipsHelper.showLoading(true);
    }

    @Override
    public void hideLoading() {
        // Switches the helper back to the refresh view, hides its empty state and ends the
        // RefreshView's refresh and load-more state; onLoadmore also calls this to stop the footer
        // when no pages remain.
        mTipsHelper = createTipsHelper(mRefreshView);
        mTipsHelper.hideEmpty();
        mRefreshView.onFinishFreshAndLoad();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }


    @Override
    public void onRefresh() {
        // Resets to page 1 and empties the list at once, so old rows disappear before the new page
        // arrives; the login's series number is passed as the position argument.
        pageNum = 1;
        mListBeans.clear();
        mHomeAdapter.notifyDataSetChanged();
        mPresenter.outAdvertPage(AppContext.getInstance().getLoginInfo().getStoreId(),
                AppContext.getInstance().getLoginInfo().getSeriesNumber(), pageNum);
    }

    @Override
    public void onLoadmore() {
        // With pageNum 3 and totalPage 3, no request is made, and hideLoading stops the footer.
        if (pageNum >= totalPage) {
            ToastUtils.showShort("没有更多数据了！");
            hideLoading();
            return;
        }
        pageNum++;
        mPresenter.outAdvertPage(AppContext.getInstance().getLoginInfo().getStoreId(),
                AppContext.getInstance().getLoginInfo().getSeriesNumber(), pageNum);
    }

    @Override
    public void checkMemberInfo(MemberInfoBean bean) {

    }
}
