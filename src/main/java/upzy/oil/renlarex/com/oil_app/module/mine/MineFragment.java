/*
 * Shows the user's profile screen: a header with name, avatar, level, points and balance, a menu
 * list from MineAdapter, and a collapsing app bar. The app bar's state switches the status bar,
 * toolbar menu and divider between two styles. isTransparent records which style the app-bar
 * listener last chose, so onResume can apply it again. Each onResume asks the presenter for
 * profile data using the login openid. The answer arrives in my(MineBean), which fills the header
 * and keeps the bean for the avatar click. Menu rows and header buttons open other screens, and a
 * toolbar menu tap shows the openid as a QR code in a popup.
 */
package upzy.oil.renlarex.com.oil_app.module.mine;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.WriterException;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.BaseFragment;
import upzy.oil.renlarex.com.oil_app.common.base.simpleactivity.SimpleBackActivity;
import upzy.oil.renlarex.com.oil_app.common.base.simpleactivity.SimpleBackPage;
import upzy.oil.renlarex.com.oil_app.common.bean.MineBean;
import upzy.oil.renlarex.com.oil_app.common.glide.GlideImageLoader;
import upzy.oil.renlarex.com.oil_app.common.utils.ArithUtil;
import upzy.oil.renlarex.com.oil_app.common.utils.DoubleUtil;
import upzy.oil.renlarex.com.oil_app.common.utils.SPUtils;
import upzy.oil.renlarex.com.oil_app.common.utils.ToastUtils;
import upzy.oil.renlarex.com.oil_app.common.widgets.refresh.AppBarStateChangeListener;
import upzy.oil.renlarex.com.oil_app.module.groupbuy.records.HugsbuyRecordsActivity;
import upzy.oil.renlarex.com.oil_app.module.invitation.v.InviteActivity;
import upzy.oil.renlarex.com.oil_app.module.mall.IntegralMallActivity;
import upzy.oil.renlarex.com.oil_app.module.mine.about.AboutActivity;
import upzy.oil.renlarex.com.oil_app.module.mine.balancedetl.BalanceDetlActivity;
import upzy.oil.renlarex.com.oil_app.module.mine.car.MineCarActivity;
import upzy.oil.renlarex.com.oil_app.module.mine.coupon.CouponActivity;
import upzy.oil.renlarex.com.oil_app.module.mine.expenditure.ExpenditureActivity;
import upzy.oil.renlarex.com.oil_app.module.mine.myintegral.MineIntegralAcitvity;
import upzy.oil.renlarex.com.oil_app.module.mine.paycode.PayCodeActivity;
import upzy.oil.renlarex.com.oil_app.module.mine.recharge.RechargeActivity;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.v.SavingCardsActivity;
import upzy.oil.renlarex.com.oil_app.module.mine.userinfo.UserInfoActivity;
import upzy.oil.renlarex.com.oil_app.module.mine.waitcomment.WaitCommentActivity;

/**
 * 我的
 *
 */
public class MineFragment extends BaseFragment<MinePresenter, MineModel> implements MineContract.View {
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.iv_user_icon)
    ImageView mIvUserIcon;
    @BindView(R.id.tv_user_level)
    TextView mTvUserLevel;
    @BindView(R.id.recycler_mine)
    RecyclerView mRecyclerMine;

    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.tv_user_money)
    TextView mTvUserMoney;
    @BindView(R.id.tv_integral)
    TextView mTvIntegral;
    /**
     * Despite the name, this is false while the app bar is expanded and true once it has
     * collapsed. onResume reads it to restore the matching toolbar menu, toolbar background and
     * divider.
     */
    private boolean isTransparent = false;
    /**
     * Holds the last profile received in my(). It stays null until the first response arrives, and
     * the avatar click passes it to UserInfoActivity.
     */
    private MineBean mMineBean;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbar_layout;

    @BindView(R.id.balance_rl)
    RelativeLayout balanceRl;

    public MineFragment() {
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View view) {
        // On API 21 and above the status bar is made see-through and the layout extends under it,
        // so the header draws behind the status bar from the first frame.
        Window window = getActivity().getWindow();
        if (Build.VERSION.SDK_INT >= 21) {//5.0以上使用原生方法
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
            window.setStatusBarColor(getResources().getColor(R.color.transparence));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        MineAdapter mineAdapter = new MineAdapter(getContext());
        // Only EXPANDED and COLLAPSED are handled. Any other state falls through both branches and
        // leaves the current style in place.
        appbar_layout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            // The window is captured once, when initView creates the listener.
            Window window = getActivity().getWindow();

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // In the expanded state the toolbar background becomes transparent, the divider is
                // hidden and menu_mine is inflated. The menu is cleared first so its items are not
                // added a second time on repeated state changes.
                if (state == State.EXPANDED) {
                    if (Build.VERSION.SDK_INT >= 21) {//5.0以上使用原生方法
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
                        window.setStatusBarColor(getResources().getColor(R.color.transparence));
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                    toolbar.setBackgroundColor(getResources().getColor(R.color.transparence));
                    isTransparent = false;
                    mViewLine.setVisibility(View.GONE);
                    toolbar.getMenu().clear();
                    toolbar.inflateMenu(R.menu.menu_mine);
                } else if (state == State.COLLAPSED) {
                    // In the collapsed state, API 23 and above get dark status-bar icons over a
                    // transparent bar. API 21 and 22 cannot use the light-status-bar flag, so they
                    // get a gray bar instead. This branch sets no toolbar background; only
                    // onResume does that for this state.
                    if (Build.VERSION.SDK_INT >= 23) {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        window.setStatusBarColor(Color.TRANSPARENT);
                    } else if (Build.VERSION.SDK_INT >= 21) {
                        //仅适用于5.0以上
                        window.setStatusBarColor(Color.GRAY);
                    }
                    mViewLine.setVisibility(View.VISIBLE);
                    toolbar.getMenu().clear();
                    toolbar.inflateMenu(R.menu.menu_mine_black);
                    isTransparent = true;
                }
            }
        });
        // Nested scrolling is turned off, so the list does not scroll on its own inside the
        // enclosing scrolling layout.
        mRecyclerMine.setHasFixedSize(true);
        mRecyclerMine.setNestedScrollingEnabled(false);
        mRecyclerMine.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerMine.setAdapter(mineAdapter);
        // These positions must match the order of titles in mine_list_arrays and of icons in
        // MineAdapter. Each case logs an event name through AppContext.setMixpanel before opening
        // its screen. Positions outside 0 to 10 do nothing.
        mineAdapter.setOnItemClickLitener((view1, position) -> {
            switch (position) {
                case 0:
                    AppContext.setMixpanel("myOrder");
                    ExpenditureActivity.start(getActivity());
                    break;
                case 1:
                    AppContext.setMixpanel("myAssemble");
                    HugsbuyRecordsActivity.start(getActivity());
                    break;
                case 2:
                    AppContext.setMixpanel("myCoupon");
                    CouponActivity.start(getActivity());
                    break;
                case 3:
                    AppContext.setMixpanel("myVehicle");
                    MineCarActivity.start(getActivity());
                    break;
                case 4:
                    AppContext.setMixpanel("myIntegralMall");
                    IntegralMallActivity.start(getActivity());
                    break;
                case 5:
                    AppContext.setMixpanel("exchangeList");
                    SimpleBackActivity.showSimpleBack(getActivity(),SimpleBackPage.EXCHANGE);
                    break;
                case 6:
                    AppContext.setMixpanel("transferCenter");
                    SavingCardsActivity.start(getActivity());
                    break;
                case 7:
                    AppContext.setMixpanel("aspirations");
                    SimpleBackActivity.showSimpleBack(getActivity(),SimpleBackPage.MEMBER_VOICE);
                    break;
                case 8:
                    AppContext.setMixpanel("aboutUs");
                    AboutActivity.start(getActivity());
                    break;
                case 9:
                    AppContext.setMixpanel("invitation");
                    InviteActivity.start(getActivity());
                    break;
                case 10:
                    AppContext.setMixpanel("share");

                    // The share entry passes the app name as both the title and the text, an empty
                    // third argument, and the download page URL.
                    String inputContent =getResources().getString(R.string.app_name);
                    String url="http://www.oilapp.example/views/download.html";
                    AppContext.getInstance()
                            .showShare(getActivity(), inputContent, inputContent, "", url);
                    break;
                default:
                    break;
            }
        });
        // Every toolbar menu item shows the same popup. The login openid is encoded, turned into a
        // bitmap and shown centred, while the activity background is dimmed to half opacity.
        // Returning false leaves the menu event unconsumed.
        toolbar.setOnMenuItemClickListener(item -> {
            try {

                String code = AppContext.getInstance().getLoginInfo().getOpenid();
                // encode throws WriterException when the openid cannot be encoded. The catch then
                // shows a toast, and no popup or dimming happens because both come after this
                // line.
                Bitmap img = AppContext.getInstance().bitMatrixToBitmap(AppContext.getInstance().encode(code));
                //实例化自定义的布局
                // 一个自定义的布局，作为显示的内容
                View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_img, null);
                // 声明一个弹出框
                PopupWindow popupWindow = new PopupWindow(contentView);
                popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                ImageView imageView = popupWindow.getContentView().findViewById(R.id.iv_code);

                imageView.setImageBitmap(img);
                // Restores full opacity when the popup closes, undoing the 0.5 dim applied just
                // below.
                popupWindow.setOnDismissListener(() -> {
                    //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
                    AppContext.getInstance().backgroundAlpha(getActivity(), 1f);
                });

                AppContext.getInstance().backgroundAlpha(getActivity(), 0.5f);//0.0-1.0
                // 是否具有获取焦点的能力
                popupWindow.setFocusable(true);
                // 是否可触摸
                popupWindow.setTouchable(true);
                // 设置外部不可点击
                popupWindow.setOutsideTouchable(false);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                // view is the root passed to initView, used here as the anchor that supplies the
                // window for the popup.
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

            } catch (WriterException e) {
                ToastUtils.showShort("解析用户身份码失败");
                e.printStackTrace();
            }
            return false;
        });

    }

    @Override
    protected void lazyLoad() {
        // The guard returns until the fragment is both prepared and visible, then clears
        // isPrepared so later calls return early. No data is loaded here, because profile data is
        // requested in onResume.
        if (!isPrepared || !isVisible) {
            return;
        }

        isPrepared = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getActivity().getWindow();
        // The stored app-bar style is applied again on resume, because the window's status bar is
        // shared with whatever else the activity showed while this fragment was paused.
        if (!isTransparent) {

            if (Build.VERSION.SDK_INT >= 21) {//5.0以上使用原生方法
                window.setStatusBarColor(getResources().getColor(R.color.transparence));
            }
            toolbar.getMenu().clear();
            toolbar.inflateMenu(R.menu.menu_mine);
            toolbar.setBackgroundColor(getResources().getColor(R.color.transparence));
        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else if (Build.VERSION.SDK_INT >= 21) {
                //仅适用于5.0以上
                window.setStatusBarColor(Color.GRAY);
            }
            toolbar.getMenu().clear();
            toolbar.inflateMenu(R.menu.menu_mine_black);
            // In the collapsed state this sets the toolbar to colorPrimary. The collapse listener
            // itself does not set a toolbar background.
            toolbar.setBackgroundResource(R.color.colorPrimary);
        }
        mViewLine.setVisibility(isTransparent ? View.VISIBLE : View.GONE);

        // The null check skips the profile request when no presenter is attached. getData, by
        // contrast, calls the presenter without this check.
        if (mPresenter!=null)
       mPresenter.my(AppContext.getInstance().getLoginInfo().getOpenid());
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void showLoading() {

    }

    @OnClick({R.id.iv_user_icon, R.id.rl_integral, R.id.iv_pay_code, R.id.iv_recharge, R.id.iv_wait_comment, R.id.tv_pay_code, R.id.tv_recharge, R.id.tv_wait_comment, R.id.tv_invoice, R.id.iv_invoice,R.id.balance_rl})
    public void onClick(View view) {
        // The text and the icon of each shortcut share a case, so either one opens the same
        // screen. The invoice items only show a coming-soon toast.
        switch (view.getId()) {
            case R.id.rl_integral:
                MineIntegralAcitvity.start(getContext());
                break;
            case R.id.balance_rl:
                BalanceDetlActivity.start(getContext());
                break;
            case R.id.tv_recharge:
            case R.id.iv_recharge:
                RechargeActivity.start(getContext());
                break;
            case R.id.tv_pay_code:
            case R.id.iv_pay_code:
                PayCodeActivity.start(getContext());
                break;
            case R.id.tv_wait_comment:
            case R.id.iv_wait_comment:
                WaitCommentActivity.start(getContext());
                break;
            case R.id.iv_invoice:
            case R.id.tv_invoice:
                ToastUtils.showShort(R.string.coming_soon);
                break;
            case R.id.iv_user_icon:
                // mMineBean is still null if no profile response has arrived yet.
                UserInfoActivity.start(getContext(), mMineBean);
                break;
            default:
                break;
        }
    }

    @Override
    public void my(MineBean bean) {
        // The whole update is inside one try block. A failure partway through, such as a null bean
        // or a failing getter, leaves the fields set before it in place and is only printed.
        try {
            mMineBean = bean;
            // Saves the member id under memberId in the "user" preferences file.
            new SPUtils(getContext(), "user").putString("memberId", bean.getId());
            GlideImageLoader.loadAdapterCircle(getContext(), bean.getHeadPortrait(), mIvUserIcon);
            mTvIntegral.setText(bean.getAvailableIntegral());
            mTvUserLevel.setText(bean.getLevel());
            mTvUserName.setText(bean.getUserName());
            // The other-store balance is appended after a bar only when convertMoney yields a
            // positive amount. For example, a current balance of 100.00 with a positive
            // other-store amount shows "100.00|" followed by that amount as formatted by
            // DoubleUtil.getStringII. With zero or less, only the current balance is shown.
            double amount = ArithUtil.convertMoney(bean.getOtherStoreBalance());
            String otherStore = amount <= 0 ? "" : "|" + DoubleUtil.getStringII(amount);
            String balance = bean.getCurrentBalance() + otherStore;
            mTvUserMoney.setText(balance);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void getData() {
        // Requests the profile for the logged-in openid. Unlike onResume, it does not check
        // mPresenter for null first.
        mPresenter.my(AppContext.getInstance().getLoginInfo().getOpenid());
    }
}
