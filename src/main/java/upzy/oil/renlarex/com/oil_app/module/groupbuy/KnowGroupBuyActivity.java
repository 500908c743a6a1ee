/*
 * Shows one group-buy activity in one of two modes and lets the user open a team, join one, or
 * invite others. The mode lives in `currDto`: hbType 9 is the "open a team" mode and hbType 16 is
 * the single-team mode. `refreshWholeView` reads that type, switches the layout sections and asks
 * one of two presenters for data. The presenters answer through the `notice*` callbacks, which
 * fill the views and start or stop two timers: one counts down a team's remaining time, the other
 * refreshes the remaining time shown in the team list. Both payment flows go through
 * `PayHugsbuyOrderActivity` for a result; a returned team id switches the page to team mode. The
 * back key is intercepted to step out of team mode.
 */
package upzy.oil.renlarex.com.oil_app.module.groupbuy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renlarex.common.util.app.ComnCountDownTimer;
import upzy.oil.renlarex.com.oil_app.common.utils.DensityUtils;
import com.renlarex.common.util.app.ScreenUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.viewpage.ViewPagerAdapter;
import upzy.oil.renlarex.com.oil_app.common.utils.ToastUtils;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpActivity;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.RecyBaseAdapter;
import upzy.oil.renlarex.com.oil_app.common.utils.DoubleUtil;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.common.widgets.ContentViewPager;
import upzy.oil.renlarex.com.oil_app.module.bean.groupbuy.HugsbuyActvBean;
import upzy.oil.renlarex.com.oil_app.module.bean.groupbuy.HugsbuyDetlBean;
import upzy.oil.renlarex.com.oil_app.module.bean.groupbuy.HugsbuyTeamBean;
import upzy.oil.renlarex.com.oil_app.module.bean.groupbuy.HugsbuyTeamItemBean;
import upzy.oil.renlarex.com.oil_app.module.bean.groupbuy.JoinMemberBean;
import upzy.oil.renlarex.com.oil_app.module.bean.groupbuy.intent.HugsbuyDto;
import upzy.oil.renlarex.com.oil_app.module.bean.page.PageListBean;
import upzy.oil.renlarex.com.oil_app.module.common.groupbuy.HugsbuyWectContract;
import upzy.oil.renlarex.com.oil_app.module.common.groupbuy.InteratWithHBTeamPresnr;
import upzy.oil.renlarex.com.oil_app.module.common.groupbuy.KnowGrupbuyPresnr;
import upzy.oil.renlarex.com.oil_app.module.groupbuy.records.HugsbuyRecordsActivity;

/**
 * Implements both view contracts so that each presenter built in setUpPresnrs can report back
 * through the notice* methods of this one activity.
 */
public class KnowGroupBuyActivity
        extends MvpActivity
        implements HugsbuyWectContract.IKnowGrupbuyView, HugsbuyWectContract.IInteratWithHugsbuyView {
    private final String TAG = KnowGroupBuyActivity.class.getName() + "-Auri";

    /**
     * Request code shared by the join and open payment flows; onActivityResult reacts only to this
     * code with RESULT_OK.
     */
    public final static int REQUESTCODE_HBPAY = 49;

    /**
     * Extras key under which start and startFromRefule put the parcelled HugsbuyDto and from which
     * parseArgumentsFromIntent reads it back.
     */
    public static final String KEY_HBDTO = "KEY_HBDTO";
    @BindView(R.id.grupbuy_logo_img)
    ImageView grupbuyLogoImg;
    @BindView(R.id.hbt_maintitle_txv)
    TextView hbtMainTitleTxv;
    @BindView(R.id.lefttime_day_txv)
    TextView leftDaysTxv;//剩余时间天
    @BindView(R.id.lefttime_hour_txv)
    TextView leftHoursTxv;//剩余时间时
    @BindView(R.id.lefttime_minus_txv)
    TextView leftMiunsTxv;//剩余时间分
    @BindView(R.id.lefttime_secs_txv)
    TextView leftSecdsTxv;//剩余时间秒
    @BindView(R.id.grupbuy_info_tab)
    TabLayout grupbuyInfoTabl;
    @BindView(R.id.grupbuy_info_vp)
    ContentViewPager grupbuyInfoVp;
    @BindView(R.id.selc_grupbuybtn_lv)
    RecyclerView grupbuyBtnListv;
    @BindView(R.id.show_grupbuy_lv)
    RecyclerView showHBTeamsLv;//拼团列表
    @BindView(R.id.joinmembers_lv)
    RecyclerView showJoinMembersLv;//参团人员列表
    /**
     * Not bound by ButterKnife, because both views sit in pages inflated separately;
     * initIntrdcViews and initRulesViews assign them.
     */
    TextView intrdcContentTxv;//活动介绍
    TextView rulesContentTxv;//活动规则
    @BindView(R.id.non_grupbuy_txv)
    TextView nonGrupbuyTxv;
    @BindView(R.id.endtime_notice_txv)
    TextView endTimeNoticeTxv;//活动结束时间
    @BindView(R.id.participants_notice_txv)
    TextView participNoticeTxv;//已参团人员文字说明
    @BindView(R.id.lefttime_notice_ll)
    LinearLayout leftTimeNoticeLl;//剩余时间部分
    @BindView(R.id.joinmembers_non_txv)
    TextView nonJoinMembersTxv;//无参团人员消息提示
    @BindView(R.id.open_hbt_ll)
    LinearLayout openHBTLl;
    @BindView(R.id.pullmember_hbt_ll)
    LinearLayout pullMemberHBTLl;
    @BindView(R.id.takepartin_btn)
    Button takePartInBtn;//我要参团
    @BindView(R.id.pull_member_btn)
    Button pullMemberBtn;//拉人参团

    private KnowGrupbuyPresnr knowGrupbuyPresnr;
    private GrupbuyBtnAdapter grupbuyBtnAdapter;
    private TimeLoopcountdownHelper timeLoopcountdownHelper;//剩余时间更新辅助
    private ComnCountDownTimer hbTeamLoopCountdownHelper;//拼团信息循环刷新
    private InteratWithHBTeamPresnr interatWithHBTeamPresnr;
    private HBJoinMemberAdapter hbJoinMemberAdapter;
    private HBTeamsInfoAdapter hbTeamsInfoAdapter;
    /**
     * Holds the page mode (hbType 9 or 16) and the ids each mode needs. A team-row click and a
     * successful payment change it in place; backEvent replaces it with a fresh open-mode dto.
     */
    private HugsbuyDto currDto;
    private List<View> views;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Set only in onActivityResult after a payment returns a team id; backEvent then leaves for
     * the records list.
     */
    private boolean justJoined = false;//标识是否刚刚支付成功
    /**
     * Set when a running team is tapped in open mode; backEvent then returns to open mode instead
     * of closing.
     */
    private boolean isFromOpen = false;//标识是否从开团页面切换到拼团

    /**
     * 开团进入
     */
    public static void start(@NonNull Context startActivity, String activityId, String logoUrl) {
        // A null id becomes an empty string before the open-mode dto is built.
        if (activityId == null) {
            activityId = "";
        }
        HugsbuyDto dto = HugsbuyDto.buildWhenOpenHBFromMain(activityId, logoUrl);
        Intent intent = new Intent(startActivity, KnowGroupBuyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_HBDTO, dto);
        intent.putExtras(bundle);

        startActivity.startActivity(intent);
    }

    /**
     * 按拼团id进入
     */
    public static void startFromRefule(@NonNull Context startActivity, String hbTeamId) {
        // Enters team mode directly, so the open-mode section and its base-info request are never
        // used on this path.
        HugsbuyDto dto = HugsbuyDto.buildWhenCtrlHB(hbTeamId);
        Intent intent = new Intent(startActivity, KnowGroupBuyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_HBDTO, dto);
        intent.putExtras(bundle);

        startActivity.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_groupbuy;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //返回
        showBackBtn();
        //拼团选择按钮
        initGrupbuySelcBtns();
        //拼团列表
        initShowGrupbuyLv();
        //活动规则与介绍
        initRulesAndIntrdc();
        //团参与人员列表
        initTeamMembersLv();

        // The callback turns the remaining time into four labels, padding each to two digits by
        // formatting with width 2 and replacing the space with "0". For example, 5 days gives " 5"
        // and then "05". Days of 100 or more are shown as is, so 123 stays "123".
        timeLoopcountdownHelper = new TimeLoopcountdownHelper();
        timeLoopcountdownHelper.init(new TimeLoopcountdownHelper.Callback() {
            @Override
            public void countDown(int days, int hours, int miuns, int secds) {
                Log.i(TAG, "countDown: days:" + days + " hours:" + hours + " miuns:" + miuns + " secds:" + secds);

                //显示 日
                String daysTxt = days < 100 ? String.format("%2d", days).replace(" ", "0") : String.valueOf(days);
                leftDaysTxv.setText(daysTxt);
                //显示 时
                String hoursTxt = String.format("%2d", hours).replace(" ", "0");
                leftHoursTxv.setText(hoursTxt);
                //显示 分
                String miunsTxt = String.format("%2d", miuns).replace(" ", "0");
                leftMiunsTxv.setText(miunsTxt);
                //显示 秒
                String secdsTxt = String.format("%2d", secds).replace(" ", "0");
                leftSecdsTxv.setText(secdsTxt);
            }
        });
        //拼团信息循环更新
        hbTeamLoopCountdownHelper = new ComnCountDownTimer();
        // Each tick passes the seconds left to the team-list adapter so every row's remaining time
        // can be redrawn. The adapter null check covers ticks that arrive before initShowGrupbuyLv
        // has run.
        hbTeamLoopCountdownHelper.init(new ComnCountDownTimer.Callback() {
            @Override
            public void whenCall(int secdLeft) {
                if (hbTeamsInfoAdapter != null) {
                    //更新数据
                    hbTeamsInfoAdapter.refreshLeftTime(secdLeft);
                }
            }
        });
    }

    private void initTeamMembersLv() {
        hbJoinMemberAdapter = new HBJoinMemberAdapter();
        // Vertical list; the data is filled later by noticeGetHugsbuyTeamJoinMembersResult.
        showJoinMembersLv.setLayoutManager(new LinearLayoutManager(mContext));
        showJoinMembersLv.setAdapter(hbJoinMemberAdapter);
    }

    private void initRulesAndIntrdc() {
        // Page order and title order must match: index 0 is the introduction and index 1 the
        // rules.
        views = new ArrayList<>();
        View view1 = initIntrdcViews();
        View view2 = initRulesViews();
        views.add(view1);
        views.add(view2);

        List<String> titles = new ArrayList<>();
        titles.add("活动介绍");
        titles.add("活动规则");
        viewPagerAdapter = new ViewPagerAdapter(views, titles);

        grupbuyInfoVp.setAdapter(viewPagerAdapter);
        grupbuyInfoTabl.setupWithViewPager(grupbuyInfoVp);

        // Selecting a tab scrolls the pager to the same index with animation.
        grupbuyInfoTabl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                grupbuyInfoVp.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private View initIntrdcViews() {
        View view = View.inflate(mContext, R.layout.layout_grupbuy_intrdc, null);
        intrdcContentTxv = (TextView) view.findViewById(R.id.intrdc_content_txv);

        return view;
    }

    private View initRulesViews() {
        View view = View.inflate(mContext, R.layout.layout_grupbuy_rules, null);
        rulesContentTxv = (TextView) view.findViewById(R.id.rules_content_txv);

        return view;
    }

    private void initShowGrupbuyLv() {
        hbTeamsInfoAdapter = new HBTeamsInfoAdapter();
        showHBTeamsLv.setLayoutManager(new LinearLayoutManager(mContext));
        showHBTeamsLv.setAdapter(hbTeamsInfoAdapter);
        hbTeamsInfoAdapter.setOnItemClickListener(new RecyBaseAdapter.OnItemClickListener<HugsbuyTeamItemBean>() {
            @Override
            public void onClick(View view, int position, HugsbuyTeamItemBean bean) {
                //只有进行中的才点击切换
                if (bean.getStatus() == 1) {
                    //切换成拼团页面
                    currDto.setHbTeamId(bean.getTeamId());
                    // Switches the same dto to team mode with the tapped team id. isFromOpen lets
                    // backEvent bring the open view back.
                    currDto.setHbType(16);
                    isFromOpen = true;
                    refreshWholeView();
                }
            }

            @Override
            public void onLongClick(View view, int position, HugsbuyTeamItemBean bean) {
            }
        });
    }

    private void initGrupbuySelcBtns() {
        grupbuyBtnAdapter = new GrupbuyBtnAdapter();
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        grupbuyBtnListv.setLayoutManager(llm);
        grupbuyBtnListv.setAdapter(grupbuyBtnAdapter);
        //每行显示4个按钮
        int itemWidth = (ScreenUtil.getScreenWidth(mContext)
                - DensityUtils.dip2px(mContext, 56.0F)) / 4;
        grupbuyBtnAdapter.setItemWidth(itemWidth);

        grupbuyBtnAdapter.setOnItemClickListener(new RecyBaseAdapter.OnItemClickListener<HugsbuyDetlBean>() {
            @Override
            public void onClick(View view, int position, final HugsbuyDetlBean bean) {
                // The presenter's selected tier follows the adapter's result: the bean is stored
                // when toggleSelcItem returns true and cleared to null otherwise. The open button
                // reads this value later.
                Boolean isOk = grupbuyBtnAdapter.toggleSelcItem(position, true);
                Log.i(TAG, "onClick isOk" + isOk);
                if (isOk) {
                    knowGrupbuyPresnr.setSelcHBDetlBean(bean);
                } else {
                    knowGrupbuyPresnr.setSelcHBDetlBean(null);
                }
            }

            @Override
            public void onLongClick(View view, int position, HugsbuyDetlBean bean) {
                // Long press behaves exactly like a click.
                Boolean isOk = grupbuyBtnAdapter.toggleSelcItem(position, true);
                Log.i(TAG, "onClick isOk" + isOk);
                if (isOk) {
                    knowGrupbuyPresnr.setSelcHBDetlBean(bean);
                } else {
                    knowGrupbuyPresnr.setSelcHBDetlBean(null);
                }
            }
        });
    }

    @Override
    protected MvpPresnr[] setUpPresnrs() {
        // These fields are used throughout the activity, so they are set here and also returned
        // for the base class.
        knowGrupbuyPresnr = new KnowGrupbuyPresnr();
        interatWithHBTeamPresnr = new InteratWithHBTeamPresnr();

        return new MvpPresnr[]{knowGrupbuyPresnr, interatWithHBTeamPresnr};
    }

    @Override
    protected void parseArgumentsFromIntent(Intent intent) {
        Bundle bundle = intent.getExtras();

        // Without extras or the key, currDto stays null and refreshWholeView returns without
        // drawing either mode.
        if (bundle != null && bundle.containsKey(KEY_HBDTO)) {
            currDto = bundle.getParcelable(KEY_HBDTO);
        }
    }

    @OnClick({R.id.takepartin_btn, R.id.pull_member_btn, R.id.open_hbt_btn})
    public void onClick(final View view) {
        // multiClickHelper drops rapid repeated taps before any dialog or payment screen can open
        // twice.
        if (multiClickHelper.isOkToClick()) {
            switch (view.getId()) {
                //拉人参团
                case R.id.pull_member_btn:
                    String shareUrl = interatWithHBTeamPresnr.getShareUrl();
                    shareTOWX(shareUrl);
                    break;
                //我要参团
                case R.id.takepartin_btn:
                    // These values come from the team info the presenter loaded in team mode. They
                    // are captured as finals so the dialog callback pays with the values checked
                    // here.
                    final double joinAmount = interatWithHBTeamPresnr.getJoinAmount();
                    final String hbDetlId = interatWithHBTeamPresnr.getHBDetlId();
                    final String hbTeamId = interatWithHBTeamPresnr.getHBTeamId();
                    // An empty team id or a negative amount stops the join. An amount of exactly
                    // 0.0 still passes.
                    if (StrUtil.isEmpty(hbTeamId) || joinAmount < 0.0) {
                        showShortToast("拼团信息缺失，无法参团");
                        break;
                    }
                    showInteractiveDialog("确认支付", "本次参团需要您支付" +
                            DoubleUtil.getStringII(interatWithHBTeamPresnr.getJoinAmount()) + "元",
                            R.string.ok, R.string.cancel, new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    if (DialogAction.POSITIVE == which) {
                                        // Only the positive button starts payment. The dialog is
                                        // dismissed on either button.
                                        HugsbuyDto dto = HugsbuyDto.buildWhenPayHB(joinAmount, hbDetlId, hbTeamId);
                                        PayHugsbuyOrderActivity.startForResult(KnowGroupBuyActivity.this,
                                                dto, REQUESTCODE_HBPAY);
                                    }
                                    dialog.dismiss();
                                }
                            });
                    break;
                //开团
                case R.id.open_hbt_btn:
                    // noticeGetGroupBuyBaseInfoResult preselects the first tier, so this is null
                    // only when nothing was loaded or the user deselected the tier.
                    final HugsbuyDetlBean hbDetlBean = knowGrupbuyPresnr.getSelcHBDetlBean();
                    if (hbDetlBean == null) {
                        showShortToast("请选择一个开团模式");
                        break;
                    }
                    showInteractiveDialog("确认支付", "本次开团需要您支付" +
                            DoubleUtil.getStringII(hbDetlBean.getJoinAmount()) + "元",
                            R.string.ok, R.string.cancel, new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    if (DialogAction.POSITIVE == which) {
                                        // Type 9 is the same code refreshWholeView uses for open
                                        // mode. The amount and detail id come from the selected
                                        // tier.
                                        HugsbuyDto dto = new HugsbuyDto(9,
                                                hbDetlBean.getJoinAmount(), hbDetlBean.getId());
                                        PayHugsbuyOrderActivity.startForResult(KnowGroupBuyActivity.this,
                                                dto, REQUESTCODE_HBPAY);
                                    }
                                    dialog.dismiss();
                                }
                            });
                    break;
            }
        }
    }

    /**
     * 分享微信
     */
    private void shareTOWX(String shareUrl) {
        String title = "好友邀请你拼油";
        // The target link is shareUrl followed by openType=1, the team id, and the logged-in
        // user's seriesNumber and memberId as query parameters.
        StringBuilder shareBuilder = new StringBuilder(shareUrl);
        String seriesNumber = AppContext.getInstance().getLoginInfo().getSeriesNumber();
        String memberId = AppContext.getInstance().getLoginInfo().getMemberId();
        String paragraph1 = "好友";
        String paragraph2 = "在示例APP";
        // The share text includes the team's per-litre discount limit, formatted by
        // DoubleUtil.getStringII.
        String paragraph3 = "发每升直降" + DoubleUtil.getStringII(interatWithHBTeamPresnr.getDiscountLimit()) + "元的";
        String paragraph4 = "拼油团，点击立即参团！";

        shareBuilder.append("?openType=1")
                .append("&teamId=").append(interatWithHBTeamPresnr.getHBTeamId())
                .append("&seriesNumber=").append(seriesNumber)
                .append("&memberId=").append(memberId);

        String content = paragraph1 + paragraph2 + paragraph3 + paragraph4;
        String targetUrl = shareBuilder.toString();
        AppContext.getInstance().showShare(this,
                title, content, "", targetUrl, new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // The toast uses the application context, so it does not depend on this
                        // activity still being shown.
                        Toast.makeText(AppContext.getInstance(), getString(R.string.share_success), Toast.LENGTH_SHORT).show();
                        if (getLoginBean() == null) {
                            return;
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        // Failure and cancel each show their own short toast; onStart does
                        // nothing.
                        ToastUtils.showShort(R.string.share_failure);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.showShort(R.string.share_cancel);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate returns. It depends on currDto, the bound views and both
        // presenters being ready by then, because it starts the first data request.
        refreshWholeView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releasing and nulling the timers lets later presenter callbacks see null:
        // noticeGetGroupBuyListInfoResult then returns early and beginLefttimeLoopCountDown skips
        // starting.
        timeLoopcountdownHelper.release();
        timeLoopcountdownHelper = null;
        hbTeamLoopCountdownHelper.release();
        hbTeamLoopCountdownHelper = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful payment that returns a team id switches the page to that team in team mode.
        // justJoined makes back go to the records list.
        if (requestCode == REQUESTCODE_HBPAY && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle.containsKey("RESULTKEY_HBTEAMID")) {
                justJoined = true;
                String teamId = bundle.getString("RESULTKEY_HBTEAMID");
                currDto.setHbTeamId(teamId);
                currDto.setHbType(16);
                refreshWholeView();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i(TAG, "onKeyDown: ");
        // Only the first back-key event, with repeat count 0, is routed through backEvent.
        // onBackPressed also calls it, and a true result consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (backEvent()) return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        Log.i(TAG, "onBackPressed: ");
        if (backEvent()) return;
        super.onBackPressed();
    }

    /**
     * Acts only in team mode. justJoined is checked first, so after a payment, back always goes to
     * the records list even when the team was reached from open mode. Returns false to let normal
     * back handling close the activity.
     */
    private boolean backEvent() {
        if (currDto != null && currDto.getHbType() == 16) {
            if (justJoined) {//刚支付成功跳团记录列表
                HugsbuyRecordsActivity.start(mContext);
                finish();
                return true;
            } else if (isFromOpen) {
                // Rebuilds the open-mode dto from the activity id and logo URL carried in the
                // current dto, then reloads open mode.
                currDto = HugsbuyDto.buildWhenOpenHBFromMain(currDto.getHbActivityId(), currDto.getHbActivityLogoUrl());
                refreshWholeView();
                return true;
            }
        }

        return false;
    }

    /**
     * 刷新整个页面，开团或拼团
     */
    private void refreshWholeView() {
        // A null dto or any type other than 9 or 16 leaves the page unchanged.
        if (currDto == null) {
            return;
        }

        int type = currDto.getHbType();
        switch (type) {
            case 9:
                switch2OpenHBTViews();
                break;
            case 16:
                switch2CtrlHBTViews();
                break;
        }
    }

    private void switch2OpenHBTViews() {
        showToolbar("开团");
        openHBTLl.setVisibility(View.VISIBLE);
        pullMemberHBTLl.setVisibility(View.GONE);
        // The answer comes back in noticeGetGroupBuyBaseInfoResult. The logo is drawn straight
        // from the dto, since team-mode data may have replaced it.
        knowGrupbuyPresnr.getGroupBuyBaseInfo(currDto.getHbActivityId());

        refreshLogo(currDto.getHbActivityLogoUrl());
    }

    private void switch2CtrlHBTViews() {
        showToolbar("----");
        openHBTLl.setVisibility(View.GONE);
        pullMemberHBTLl.setVisibility(View.VISIBLE);
        // The answer comes back in noticeGetHugsbuyTeamInfoResult, which picks the join or invite
        // layout.
        interatWithHBTeamPresnr.getHugsbuyTeamInfo(currDto.getHbTeamId());
    }

    /**
     * 切换到拉人参团
     *
     * @param isOngoing 活动是否进行中
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    private void switch2PullmemberHBTViews(boolean isOngoing, String startTime, String endTime, long surplusMillis) {
        showToolbar("拉人参团");
        takePartInBtn.setVisibility(View.GONE);
        pullMemberBtn.setVisibility(View.VISIBLE);
        participNoticeTxv.setVisibility(View.VISIBLE);

        // A running team shows the countdown and an enabled invite button. An ended team disables
        // the button, shows the end time instead of the countdown, and stops the timer.
        if (isOngoing) {
            pullMemberBtn.setEnabled(true);
            pullMemberBtn.setText("拉人参团");
            endTimeNoticeTxv.setVisibility(View.GONE);
            leftTimeNoticeLl.setVisibility(View.VISIBLE);

            beginLefttimeLoopCountDown(surplusMillis);
        } else {
            pullMemberBtn.setEnabled(false);
            pullMemberBtn.setText("活动已结束");
            endTimeNoticeTxv.setVisibility(View.VISIBLE);
            String text = "活动结束时间：" + endTime;
            endTimeNoticeTxv.setText(text);
            leftTimeNoticeLl.setVisibility(View.GONE);

            stopLefttimeLoopCountDown();
        }
    }

    /**
     * 切换到我要参团
     *
     * @param isOngoing 活动是否进行中
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    private void switch2TakepartInHBTViews(boolean isOngoing,
                                           String startTime, String endTime, long surplusMillis) {
        showToolbar("我要参团");
        takePartInBtn.setVisibility(View.VISIBLE);
        pullMemberBtn.setVisibility(View.GONE);
        participNoticeTxv.setVisibility(View.VISIBLE);

        // Same switching as the invite layout, but for the join button. Only one of the two
        // buttons is visible at a time.
        if (isOngoing) {
            takePartInBtn.setEnabled(true);
            takePartInBtn.setText("我要参团");
            endTimeNoticeTxv.setVisibility(View.GONE);
            leftTimeNoticeLl.setVisibility(View.VISIBLE);

            beginLefttimeLoopCountDown(surplusMillis);
        } else {
            takePartInBtn.setEnabled(false);
            takePartInBtn.setText("活动已结束");
            endTimeNoticeTxv.setVisibility(View.VISIBLE);
            String text = "活动结束时间：" + endTime;
            endTimeNoticeTxv.setText(text);
            leftTimeNoticeLl.setVisibility(View.GONE);

            stopLefttimeLoopCountDown();
        }
    }

    /**
     * 刷新活动logo
     */
    private void refreshLogo(String logoUrl) {
        // An empty URL leaves the current image untouched.
        if (StrUtil.isEmpty(logoUrl)) {
            return;
        }
        // Glide loads a 10% thumbnail first. It uses the same banner image as both placeholder and
        // error image and fades in over 500 ms.
        Glide.with(mContext)
                .load(logoUrl)
                .centerCrop()
                .thumbnail(0.1f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.app_banner_bg)
                .placeholder(R.mipmap.app_banner_bg)
                .crossFade(500)
                .into(grupbuyLogoImg);
    }

    /**
     * 刷新活动介绍和规则
     */
    private void refreshRulesAndIntrdc(String rules, String introduction) {
        // Empty rules or introduction text is replaced with the same placeholder text, so neither
        // page is left blank.
        if (StrUtil.isEmpty(rules)) {
            rules = "暂无信息";
        }

        if (StrUtil.isEmpty(introduction)) {
            introduction = "暂无信息";
        }

        rulesContentTxv.setText(rules);
        intrdcContentTxv.setText(introduction);
    }

    /**
     * 获取拼团活动基础信息
     *
     * @param isSuccess 是否成功
     * @param bean      拼团基础信息
     * @param message   错误消息
     */
    @Override
    public void noticeGetGroupBuyBaseInfoResult(boolean isSuccess, HugsbuyActvBean bean, String message) {
        // On failure only a toast is shown; the tiers, rules and title keep their previous
        // contents.
        if (!isSuccess) {
            showShortToast(message);
            return;
        }

        // The toolbar title set in switch2OpenHBTViews is replaced with the activity's name.
        showToolbar(bean.getName());
        List<HugsbuyDetlBean> details = bean.getBuyDetail();
        //开团金额选择
        grupbuyBtnAdapter.initData(details, false);
        // The first tier is preselected so the open button has a default. When the list is empty,
        // the presenter's earlier selection is left as it was.
        if (!details.isEmpty()) {
            grupbuyBtnAdapter.toggleSelcItem(0, true);
            knowGrupbuyPresnr.setSelcHBDetlBean(details.get(0));
        }
        //活动介绍和规则
        refreshRulesAndIntrdc(bean.getRules(), bean.getIntroduction());
    }

    /**
     * 获取拼团列表
     *
     * @param isSuccess 是否成功
     * @param bean      拼团列表数据
     * @param message   错误消息
     */
    @Override
    public void noticeGetGroupBuyListInfoResult(boolean isSuccess, PageListBean<HugsbuyTeamItemBean> bean, String message) {
        // A null timer means onDestroy has already run, so the result is dropped.
        if (hbTeamLoopCountdownHelper == null) {
            return;
        }
        if (!isSuccess) {
            showShortToast(message);

            // A failed load stops the list refresh timer, so rows are not redrawn from stale data.
            hbTeamLoopCountdownHelper.stopLoopCountdown();

            return;
        }

        // A null list is treated as empty.
        List<HugsbuyTeamItemBean> items = bean.getList();
        if (items == null) {
            items = new ArrayList<>();
        }
        hbTeamsInfoAdapter.initData(items, true);

        // With no teams, the placeholder text replaces the list and the refresh timer stops.
        // Otherwise the list is shown and the timer starts.
        if (items.isEmpty()) {
            nonGrupbuyTxv.setVisibility(View.VISIBLE);
            showHBTeamsLv.setVisibility(View.GONE);

            hbTeamLoopCountdownHelper.stopLoopCountdown();
        } else {
            nonGrupbuyTxv.setVisibility(View.GONE);
            showHBTeamsLv.setVisibility(View.VISIBLE);

            hbTeamLoopCountdownHelper.startLoopCountdown();
        }
    }

    /**
     * 拼团详细信息
     *
     * @param isSuccess 是否成功
     * @param bean      拼团详细数据
     * @param message   错误消息
     */
    @Override
    public void noticeGetHugsbuyTeamInfoResult(boolean isSuccess, HugsbuyTeamBean bean, String message) {
        if (!isSuccess) {
            showShortToast(message);
            return;
        }

        // The title joins the team size, the maximum per-litre discount and the prepaid amount.
        // For example, a limit of 5 gives "所开团为5人团，…", followed by the two amounts as formatted by
        // DoubleUtil.getString.
        String title = "所开团为" + String.valueOf(bean.getPersonLimit()) + "人团，" +
                "最高直降" + DoubleUtil.getString(bean.getDiscountLimit()) + "元每升，预付"
                + DoubleUtil.getString(bean.getJoinAmount()) + "元";

        hbtMainTitleTxv.setText(title);
        //活动介绍和规则
        refreshRulesAndIntrdc(bean.getRules(), bean.getIntroduction());
        //logo
        refreshLogo(bean.getPhotoUrl());

        //已参团人员(bean.getPersonAmount())
        String text = "已参团人员(" + bean.getPersonAmount() + ")";
        participNoticeTxv.setText(text);
        //对应界面
        boolean isOngoing = bean.getStatus() == 1;
        // The constant goes first so a null joined value reads as not joined. A member who has
        // joined gets the invite layout; anyone else gets the join layout.
        if ("1".equals(bean.getJoined())) {//已参团
            switch2PullmemberHBTViews(isOngoing, bean.getStartTime(), bean.getEndTime(), bean.getSurplusMillis());
        } else {
            switch2TakepartInHBTViews(isOngoing, bean.getStartTime(), bean.getEndTime(), bean.getSurplusMillis());
        }
    }

    private void beginLefttimeLoopCountDown(long leftMills) {
        // A negative remaining time skips the countdown. Zero still starts it.
        if (leftMills < 0) {
            return;
        }
        // The timer is null after onDestroy, so late callbacks do nothing here.
        if (timeLoopcountdownHelper != null) {
            timeLoopcountdownHelper.beginLoopCountdown(leftMills);
        }
    }

    private void stopLefttimeLoopCountDown() {
        if (timeLoopcountdownHelper != null) {
            timeLoopcountdownHelper.stopLoopCountdown();
        }
    }

    /**
     * 拼团参与人员
     *
     * @param isSuccess 是否成功
     * @param bean      参与人员列表数据
     * @param message   错误消息
     */
    @Override
    public void noticeGetHugsbuyTeamJoinMembersResult(boolean isSuccess, PageListBean<JoinMemberBean> bean, String message) {
        if (!isSuccess) {
            showShortToast(message);
            // On failure the error message is shown both as a toast and in the placeholder that
            // replaces the member list.
            nonJoinMembersTxv.setText(message);
            nonJoinMembersTxv.setVisibility(View.VISIBLE);
            showJoinMembersLv.setVisibility(View.GONE);

            return;
        }

        // Members are copied into a new list. A null bean or null list gives an empty list and the
        // "no members" placeholder.
        List<JoinMemberBean> members = new ArrayList<>();
        if (bean != null && bean.getList() != null) {
            members.addAll(bean.getList());
        }
        hbJoinMemberAdapter.initData(members, true);

        if (members.isEmpty()) {
            nonJoinMembersTxv.setText("暂无参团人员信息");
            nonJoinMembersTxv.setVisibility(View.VISIBLE);
            showJoinMembersLv.setVisibility(View.GONE);
        } else {
            nonJoinMembersTxv.setVisibility(View.GONE);
            showJoinMembersLv.setVisibility(View.VISIBLE);
        }
    }
}
