/*
 * Main screen shown after login. Users without a store id are sent back to login; everyone else
 * gets a push alias bound, a bottom tab bar built from the tab list the presenter returns, and the
 * page passed in the start intent. Each resume first handles a pending group-buy join, and asks
 * for version info only when no join is pending. The version reply, or the dismissal of the update
 * popup, then leads to the member-info check. That check is a chain: member types are fetched and
 * cached, member info is requested, and an editable profile opens a dialog whose confirmation
 * saves the member and car labels.
 */
package upzy.oil.renlarex.com.oil_app.module.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;

import com.renlarex.common.util.app.AppMarketUtil;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.socialize.UMShareAPI;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.bean.MemberInfoBean;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpActivity;
import upzy.oil.renlarex.com.oil_app.common.utils.AppManager;
import upzy.oil.renlarex.com.oil_app.common.utils.SPUtils;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.common.utils.ToastUtils;
import upzy.oil.renlarex.com.oil_app.common.widgets.BottomNavigationBar;
import upzy.oil.renlarex.com.oil_app.module.bean.groupbuy.intent.JoinHBDto;
import upzy.oil.renlarex.com.oil_app.module.bean.version.VersionBean;
import upzy.oil.renlarex.com.oil_app.module.common.version.UpdateVsDialogHelper;
import upzy.oil.renlarex.com.oil_app.module.common.version.VersionCtrlContract;
import upzy.oil.renlarex.com.oil_app.module.common.version.VersionCtrlPresnr;
import upzy.oil.renlarex.com.oil_app.module.groupbuy.KnowGroupBuyActivity;
import upzy.oil.renlarex.com.oil_app.module.homepage.HomeNewFragment;
import upzy.oil.renlarex.com.oil_app.module.login.m.netapi.vo.LoginBean;
import upzy.oil.renlarex.com.oil_app.module.login.v.LoginActivity;
import upzy.oil.renlarex.com.oil_app.module.mine.coupon.CouponActivity;
import upzy.oil.renlarex.com.oil_app.module.regis.vo.MemberTypeVo;

public class MainActivity extends MvpActivity implements MainNewContract.IMainView,
        VersionCtrlContract.IVersionCtrlView, TabHost.OnTabChangeListener, View.OnTouchListener {

  private final String TAG = MainActivity.class.getName() + "-Auri";
  public static final String KEY_DEFAULT_PAGE = "key_default_page";
  @BindView(android.R.id.tabhost) BottomNavigationBar tabhost;
  private MainPresenter mainPresenter;
  /**
   * Uptime of the last back press that only showed the exit tip; onKeyDown compares the next press
   * against it.
   */
  private long mBackPressedTime;
  /**
   * Tab index to open once the tab list arrives; it is read from the start intent and reset to 0
   * after use.
   */
  private int defaultPage = 0;
  private VersionCtrlPresnr versionCtrlPresnr;
  private UpdateVsDialogHelper updateVsDialogHelper;
  private MemberInfoHelper memberInfoHelper;
  /**
   * Member types handed to the member-info dialog; cleared and refilled on each fetch.
   */
  private ArrayList<MemberTypeVo> mMemberTypeVos = new ArrayList<>();

  public static void start(Context context) {
    Intent starter = new Intent(context, MainActivity.class);
    context.startActivity(starter);
  }

  public static void start(Context context, int defaultPage) {
    Intent starter = new Intent(context, MainActivity.class);
    Bundle bundle = new Bundle();
    // Negative pages are clamped, so start(ctx, -2) opens tab 0; values above the last tab are
    // passed on unchanged.
    if(defaultPage < 0){
      defaultPage = 0;
    }
    bundle.putInt(KEY_DEFAULT_PAGE, defaultPage);
    starter.putExtras(bundle);
    context.startActivity(starter);
  }

  @Override protected void parseArgumentsFromIntent(Intent intent) {

  }

  @Override protected int getContentViewLayoutID() {
    return R.layout.activity_main;
  }

  @Override protected void initView(Bundle savedInstanceState) {
    // With no store id in the stored login, the user is sent to login, every other activity except
    // LoginActivity is finished, and setup stops here, so the tab host is never set up.
    boolean empty = AppContext.getInstance().getLoginInfo().getStoreId().isEmpty();
    if(empty){
      LoginActivity.start(this);
      AppManager.getAppManager().finishOthersActivity(LoginActivity.class);
      return;
    }
      PushAgent mPushAgent = PushAgent.getInstance(this);
    // Binds push messages to the logged-in phone number under alias type "RENLAREX". The result
    // is only logged.
    mPushAgent.addAlias(AppContext.getInstance().getLoginInfo().getPhone(), "RENLAREX", new UTrack.ICallBack() {
      @Override
      public void onMessage(boolean isSuccess, String message) {
        Log.e(TAG,"isSuccess: "+isSuccess+" ,message: "+message);
      }
    });

    // The tab host must be set up with the fragment manager and content container before
    // showTabList adds any tab.
    tabhost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
    tabhost.getTabWidget().setShowDividers(0);//无分割线
    tabhost.setOnTabChangedListener(this);
    AppManager.getAppManager().finishOthersActivity(MainActivity.class);
    Bundle bundle = getIntent().getExtras();
    // Only a page passed through start(Context, int) is honoured; start(Context) leaves
    // defaultPage at 0.
    if (bundle != null && bundle.containsKey(KEY_DEFAULT_PAGE)) {
      defaultPage = bundle.getInt(KEY_DEFAULT_PAGE);
    }

    /*相关 弹窗 监听*/
    memberInfoHelper = new MemberInfoHelper();
    updateVsDialogHelper = new UpdateVsDialogHelper();
    // Updating opens the app market and exits, and cancelling exits only when isExit is set. Any
    // dismissal restores full window alpha and moves on to the member-info check.
    updateVsDialogHelper.init(mContext, new UpdateVsDialogHelper.Callback() {

      @Override
      public void whenUpdateClick() {
        AppMarketUtil.startAppMarket(mContext);
        AppContext.getInstance().exitApp();
        MainActivity.this.finish();
      }

      @Override
      public void whenCancelUpdate(boolean isExit) {
        if (isExit) {
          AppContext.getInstance().exitApp();
          MainActivity.this.finish();
        }
      }

      @Override public void whenDismiss() {
        backgroundAlpha(1);
        checkMemberInfo();
      }
    });

  }

  /**
   * Consumes the pending group-buy join stored on AppContext, clearing it first so it is handled
   * once. If its series number matches the current login, the group-buy page opens at once;
   * otherwise the presenter switches store, and the page is opened later in
   * noticeSwitchStoreToHBTOk. Returns true when a join was pending, which makes onResume skip the
   * version check.
   */
  private boolean goHugsbuy(){
    JoinHBDto joinHBDto = AppContext.getInstance().getCurrJoinHBDto();
    if(joinHBDto == null){
      return false;
    }
    AppContext.getInstance().setCurrJoinHBDto(null);
    String storeIdCurLogin = AppContext.getInstance().getLoginInfo().getSeriesNumber();
    String storeIdWillLogin = joinHBDto.getSeriesNumber();
    if(StrUtil.isEqual(storeIdCurLogin, storeIdWillLogin)){
      KnowGroupBuyActivity.startFromRefule(mContext, joinHBDto.getTeamId());
    }else{
      // 切换登录 到 该 加油站
      mainPresenter.switchStoreToHBTStore(joinHBDto);
    }
    return true;
  }

  /**
   * Back needs two presses within 3000 ms to exit. A press at uptime 10000 ms shows the tip; one
   * at 12500 ms (2500 ms later) exits the app, while one at 13500 ms only restarts the window.
   * Every key returns false.
   */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      long mNowTime = SystemClock.uptimeMillis();
      if ((mNowTime - mBackPressedTime) < 3000L) {
        AppContext.getInstance().exitApp();
        finish();
      } else {
        mBackPressedTime = mNowTime;
        ToastUtils.show(R.string.tip_double_click_exit, 3000);
      }
    }
    return false;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppContext.getAppManager().addActivity(this);
    // mainPresenter is only assigned in setUpPresnrs, so that method must have run by the time
    // super.onCreate returns. Tabs are only requested for a logged-in store, matching the early
    // return in initView.
    if (!AppContext.getInstance().getLoginInfo().getStoreId().isEmpty()) {
      mainPresenter.getTabList();
    }
  }

  @Override public void onResume() {
    super.onResume();
    // A pending group-buy join takes over this resume, and the version check waits for a later
    // one.
    if (goHugsbuy()){
      return;
    }
    // The version reply is handled in noticeVersionInfo.
    versionCtrlPresnr.getVersionCtrlInfo("APP_A", false);
  }

  @Override protected void onDestroy() {
    // Analytics events are flushed before teardown, then the update helper is released and the
    // activity leaves AppManager's list.
    AppContext.getMixpanel(this).flush();
    super.onDestroy();
    if (updateVsDialogHelper != null) {
      updateVsDialogHelper.release();
    }
    AppContext.getAppManager().removeActivity(this);
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {

    super.onTouchEvent(event);
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      v.equals(tabhost.getCurrentTabView());//判断点击的是否是当前选中的TAB
    }
    return false;
  }

  private Fragment getCurrentFragment(){
    String tag = tabhost.getCurrentTabTag();
    return getSupportFragmentManager().findFragmentByTag(tag);
  }

  @Override public void onTabChanged(String tag) {
    // Maps the tab tag to an analytics page name; any tag other than the three matched falls
    // through to the last name.
    if (tag.equals(getString(R.string.main_tab_name_home))) {
      AppContext.setMixpanel("homePage");
    } else if (tag.equals(getString(R.string.main_tab_name_find))) {
      AppContext.setMixpanel("refuel");
    } else if (tag.equals(getString(R.string.main_tab_name_my))) {
      AppContext.setMixpanel("mine");
    } else {
      AppContext.setMixpanel("pointsExchangeMall");
    }
    // Marks only the current tab's indicator as selected, so its drawable state follows the tab;
    // all others are cleared.
    int count = tabhost.getTabWidget().getTabCount();
    for (int i = 0; i < count; ++i) {
      final View child = tabhost.getTabWidget().getChildAt(i);
      if (i == tabhost.getCurrentTab()) {
        child.setSelected(true);
      } else {
        child.setSelected(false);
      }
    }
    supportInvalidateOptionsMenu();
  }

  @Override public void showTabList(ArrayList<MainModel.MainBean> tabList) {
    // Observable.from without a scheduler emits on the calling thread, so every tab is added
    // before setCurrentTab below runs. Each tab is tagged with its name string, which onTabChanged
    // compares against.
    Observable.from(tabList).subscribe(mainBean -> {
      TabHost.TabSpec tabSpec = tabhost.newTabSpec(getString(mainBean.getResName()));
      View indicator = View.inflate(this, R.layout.tab_indicator, null);
      TextView title = (TextView) indicator.findViewById(R.id.tab_title);
      Drawable drawable = getResources().getDrawable(mainBean.getResIcon());
      // setCompoundDrawables draws nothing unless bounds are set, so the icon is sized to its
      // minimum width and height.
      drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
      title.setCompoundDrawables(null, drawable, null, null);
      title.setText(getString(mainBean.getResName()));
      tabSpec.setIndicator(indicator);
      tabhost.addTab(tabSpec, mainBean.getClz(), null);
      // Looks up the indicator by getIdx, so each bean's idx must equal the position it was added
      // at; MainModel supplies 0 to 3 in order.
      tabhost.getTabWidget().getChildAt(mainBean.getIdx()).setOnTouchListener(this);
    });
    // The requested page is applied once and then reset, so a later tab list opens the first tab.
    tabhost.setCurrentTab(defaultPage);
    defaultPage = 0;
  }

  @Override protected MvpPresnr[] setUpPresnrs() {
    mainPresenter = new MainPresenter();
    versionCtrlPresnr = new VersionCtrlPresnr();
    return new MvpPresnr[] { mainPresenter, versionCtrlPresnr };
  }

  @Override public void getDate() {

  }

  /**
   * Caches the fetched types for the dialog, then requests the member's info; this is the second
   * step of the chain that checkMemberInfo() starts.
   */
  @Override public void getMemberTypes(ArrayList<MemberTypeVo> vos) {
    mMemberTypeVos.clear();
    mMemberTypeVos.addAll(vos);
    mainPresenter.checkMemberInfo();
  }

  @Override public void checkMemberInfo(MemberInfoBean memberInfoBean) {
    // Returns early while the member dialog is already showing, so a second reply does not open
    // another one.
    if (memberInfoHelper != null && memberInfoHelper.isShowing()) return;
    memberInfoHelper.setMemberTypes(mMemberTypeVos);
    memberInfoHelper.setMemberInfoBean(memberInfoBean);
    memberInfoHelper.init(this, new MemberInfoHelper.Callback() {
      @Override public void OnConfirmClickLisnr(MemberInfoBean memberInfoBean) {
        mainPresenter.addCarAndMemberLable(memberInfoBean.getUserName(), memberInfoBean.getMemberType(),
            memberInfoBean.getIdCard(), memberInfoBean.getPlateNumber(),
            memberInfoBean.getAddress());
      }

      @Override public void showMsg(String msg) {
        ToastUtils.showShort(msg);
      }
    });
    // An editable profile opens the dialog; otherwise no prompt is needed and the flag is cleared,
    // so checkMemberInfo() stops fetching.
    if (memberInfoBean.isEdit()) {
      memberInfoHelper.showMemberInfoDialog();
    } else {
      AppContext.getInstance().setNeedCheckMemberInfo(false);
    }
  }

  /**
   * Runs after the labels are saved: it releases the dialog helper and clears the flag so the
   * prompt does not return.
   */
  @Override public void addCarAndMemberLable() {
    ToastUtils.showShort("保存成功！");
    memberInfoHelper.release();
    AppContext.getInstance().setNeedCheckMemberInfo(false);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwards activity results to the share SDK so its share and login flows receive them.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    Log.i(TAG, "onNewIntent: ");
    Uri data = intent.getData();
    if (data != null) {
      String url = data.toString();
      Log.i(TAG, "onCreate url:" + url);
    }
    Bundle extras = intent.getExtras();
    // An intent whose extras carry type COUPON opens the coupon page; the data URI is only logged.
    if(extras != null && extras.containsKey("type") && "COUPON".equals(extras.getString("type")))
    {
      CouponActivity.start(this);
    }
  }

  /**
   * Starts the member-info chain only while AppContext still flags it as needed.
   */
  private void checkMemberInfo() {
    if (AppContext.getInstance().isNeedCheckMemberInfo()) {
      mainPresenter.getMemberTypes();
    }
  }

  /**
   * Finishes a store switch for a group-buy join. The login is swapped to the new store, the
   * member-info check is re-armed, the group-buy page opens, and the home fragment refreshes when
   * it is the current tab. Errors from the refresh are only printed.
   */
  @Override public void noticeSwitchStoreToHBTOk(JoinHBDto joinHBDto,  LoginBean loginBean) {
    resetLoginInfo(loginBean);
    AppContext.getInstance().setNeedCheckMemberInfo(true);
    KnowGroupBuyActivity.startFromRefule(mContext, joinHBDto.getTeamId());
    Fragment fragment = getCurrentFragment();
    if(fragment != null){
      //刷新Home
      try {
        if (fragment instanceof HomeNewFragment) {
          ((HomeNewFragment) fragment).refreshData(false);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Records the current login as the previous login, then copies the target store's member id,
   * openid, store id, store name and series number onto it. The result is stored back and the
   * saved store logo is cleared. Nothing changes when either login is null.
   */
  private void resetLoginInfo(LoginBean wantLoginInfo){
    if (wantLoginInfo == null){return;}
    LoginBean preLoginInfo = AppContext.getInstance().getLoginInfo();
    if(preLoginInfo == null){return ;}
    AppContext.getInstance().setPreLoginInfo(preLoginInfo);
    preLoginInfo.setMemberId(wantLoginInfo.getMemberId());
    preLoginInfo.setOpenid(wantLoginInfo.getOpenid());
    preLoginInfo.setStoreId(wantLoginInfo.getStoreId());
    preLoginInfo.setStoreName(wantLoginInfo.getStoreName());
    preLoginInfo.setSeriesNumber(wantLoginInfo.getSeriesNumber());
    AppContext.getInstance().setLoginInfo(preLoginInfo);
    SoftReference<SPUtils> softReference = new SoftReference<>(new SPUtils(mContext, "key_loginbean"));
    softReference.get().putString("key_store_logo", "");
  }

  /**
   * Decides what follows the version reply. Without needLoading the message is toasted and the
   * member check runs; a code other than 1 also goes straight to the member check. A normal update
   * prompt shows only once, guarded by AppContext's check-version flag, while a forced update
   * shows every time. While the popup shows, the window stays dimmed to half alpha until it is
   * dismissed.
   */
  @Override public void noticeVersionInfo(boolean needLoading, VersionBean serviceVersionBean,
      String msg) {
    if (!needLoading) {
      checkMemberInfo();
      backgroundAlpha(1);
      showShortToast(msg);
      return;
    }
    if (!StrUtil.isEqual(serviceVersionBean.getCode(), "1")) {
      checkMemberInfo();
      return;
    }

    boolean isForceUpdate = serviceVersionBean.isForceUpdate();
    updateVsDialogHelper.needForceUpdate(isForceUpdate);
    // 禁止重复弹出版本升级提示机制
    if (!isForceUpdate && AppContext.getInstance().hasCheckVersion()) {
      checkMemberInfo();
      return;
    } else {
      AppContext.getInstance().setCheckVersion(true);
    }

    backgroundAlpha(0.5f);
    updateVsDialogHelper.showPop(getWindow().getDecorView());
  }
}
