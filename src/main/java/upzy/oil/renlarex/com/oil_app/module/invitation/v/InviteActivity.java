/*
 * Shows the invitation screen: a three-column grid of reward coupons, a link to the full coupon
 * list, the activity rules, and a button that shares an invite link. onCreate asks the presenter
 * for the store's activities, and the view callbacks refreshActivities and refreshRewardCoupons
 * fill the rules block and the grid. Tapping invite requests a share URL for the logged-in member
 * and store. noticeGetShareUrlSuccess then opens the share sheet, and a successful share asks the
 * presenter to update owners. The single presenter is created in setUpPresnrs and kept in a field
 * that every request goes through.
 */
package upzy.oil.renlarex.com.oil_app.module.invitation.v;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.renlarex.common.util.app.ScreenUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.utils.ToastUtils;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpActivity;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.common.widgets.OnMultiClickLisnr;
import upzy.oil.renlarex.com.oil_app.module.invitation.InvitationContract;
import upzy.oil.renlarex.com.oil_app.module.invitation.p.InvitePresnr;
import upzy.oil.renlarex.com.oil_app.module.invitation.vo.InvitationActivityVo;
import upzy.oil.renlarex.com.oil_app.module.invitation.vo.RewardCouponVo;
import upzy.oil.renlarex.com.oil_app.module.login.m.netapi.vo.LoginBean;

public class InviteActivity extends MvpActivity implements InvitationContract.IInviteView {

    /**
     * Backs the reward grid and is filled by refreshRewardCoupons.
     */
    RewaredCouponsAdapter rewaredCouponsAdapter;

    @BindView(R.id.invite_main_title_txv)
    TextView inviteMainTitleTxv;
    @BindView(R.id.non_reward_notice_txv)
    TextView nonRewardNoticeTxv;
    @BindView(R.id.invite_gift_listv)
    RecyclerView inviteGiftListv;
    @BindView(R.id.more_invite_gift_txv)
    TextView moreInviteGiftTxv;
    @BindView(R.id.invite_btn)
    TextView inviteBtn;
    @BindView(R.id.activities_rules_title_txv)
    TextView activitiesRulesTitleTxv;
    @BindView(R.id.activities_rules_content_txv)
    TextView activitiesRulesContentTxv;
    @BindView(R.id.activities_rules_ll)
    LinearLayout activitiesRulesLl;

    /**
     * Assigned only in setUpPresnrs. Every click handler and callback here reaches the presenter
     * through this field.
     */
    InvitePresnr invitePresnr;

    public static void start(FragmentActivity context) {
        Intent intent = new Intent(context, InviteActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_invitation;
    }

    @Override
    protected void parseArgumentsFromIntent(Intent intent) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        showToolbar(R.string.invite_toolbar_title);
        showBackBtn();

        rewaredCouponsAdapter = new RewaredCouponsAdapter(InviteActivity.this);

        // Three columns per row. Declaring the size fixed means changes to the adapter's content
        // do not resize the RecyclerView itself.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        inviteGiftListv.setHasFixedSize(true);
        inviteGiftListv.setLayoutManager(gridLayoutManager);
        inviteGiftListv.setAdapter(rewaredCouponsAdapter);

        inviteBtn.setOnClickListener(new OnMultiClickLisnr() {
            @Override
            public void onMultiClick(View v) {
                // The member and store ids are read at click time from the shared login info, so
                // they reflect the current login rather than the login when the screen was
                // created.
                LoginBean loginBean = AppContext.getInstance().getLoginInfo();
                String memberId = loginBean.getMemberId();
                String storeId = loginBean.getStoreId();
                invitePresnr.requestShareUrl(memberId, storeId);
            }
        });

        moreInviteGiftTxv.setOnClickListener(new OnMultiClickLisnr() {
            @Override
            public void onMultiClick(View v) {
                // The full list kept by the presenter opens in a separate screen. A null or empty
                // list shows a toast and opens nothing.
                List<RewardCouponVo> rewardCouponVoList = invitePresnr.getRewardCouponVos();
                if (rewardCouponVoList == null || rewardCouponVoList.isEmpty()) {
                    showShortToast("没有更多优惠券了");
                    return;
                }
                // RewardCouponsActivity.start takes an ArrayList, so the List is copied into one.
                ArrayList<RewardCouponVo> array_list = new ArrayList<>(rewardCouponVoList);
                RewardCouponsActivity.start(mContext, array_list);
            }
        });

        // Gives the rules block at least a third of the screen height, such as 640 px on a 1920 px
        // screen.
        int screenH = ScreenUtil.getScreenHeight(mContext);
        int minH = screenH / 3;
        activitiesRulesLl.setMinimumHeight(minH);
    }


    @Override
    protected MvpPresnr[] setUpPresnrs() {
        // The returned array is handed to the base class, and the field copy is what the rest of
        // this class uses.
        invitePresnr = new InvitePresnr();
        return new MvpPresnr[]{invitePresnr};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // invitePresnr is assigned only in setUpPresnrs, so this request depends on the base class
        // having called that method during super.onCreate.
        String storeId = AppContext.getInstance().getLoginInfo().getStoreId();
        invitePresnr.requestActivities(storeId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the history menu, whose filter item opens the invite history.
        getMenuInflater().inflate(R.menu.history_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        final int itemId = item.getItemId();
        switch (itemId) {
            case R.id.toolbar_action_filter://历史
                InviteHistoryActivity.start(mContext);
                break;
        }

        // After the history item starts its screen, it still falls through to the base handling,
        // whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void refreshActivities(InvitationActivityVo activityReward) {
        // Rule text is shown when it is non-empty. Otherwise the block shows the placeholder
        // text instead.
        if (activityReward != null && !StrUtil.isEmpty(activityReward.getRule())) {
            activitiesRulesLl.setVisibility(View.VISIBLE);
            activitiesRulesContentTxv.setText(activityReward.getRule());
        } else {
            activitiesRulesLl.setVisibility(View.VISIBLE);
            activitiesRulesContentTxv.setText("暂无活动，敬请期待");
        }
    }

    @Override
    public void refreshRewardCoupons(List<RewardCouponVo> rewardCouponVos) {
        // Null and empty lists are treated alike. The notice replaces the grid and the more link
        // is hidden, so the link cannot open an empty list screen.
        if (rewardCouponVos == null || rewardCouponVos.isEmpty()) {
            nonRewardNoticeTxv.setVisibility(View.VISIBLE);
            inviteGiftListv.setVisibility(View.GONE);
            moreInviteGiftTxv.setVisibility(View.GONE);
        } else {
            nonRewardNoticeTxv.setVisibility(View.GONE);
            inviteGiftListv.setVisibility(View.VISIBLE);
            rewaredCouponsAdapter.initData(rewardCouponVos, true);
            moreInviteGiftTxv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void noticeGetShareUrlSuccess(String title, String content, String url) {

        // Without a URL nothing is shared. A missing title or content falls back to the default
        // string resources, so an empty title becomes the default activity title.
        if (StrUtil.isEmpty(url)) {
            showShortToast("获取的分享链接无效");
            return;
        }

        if (StrUtil.isEmpty(title)) {
            title = getResources().getString(R.string.default_activity_title);
        }

        if (StrUtil.isEmpty(content)) {
            content = getResources().getString(R.string.default_activity_content);
        }

        AppContext.getInstance().showShare(InviteActivity.this, title, content, "", url, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // The toast is shown with the application context rather than this activity.
                Toast.makeText(AppContext.getInstance(), getString(R.string.share_success), Toast.LENGTH_SHORT).show();
                LoginBean memberBean = getLoginBean();
                // Without login info the update request is skipped, although the success toast has
                // already been shown.
                if (memberBean == null)
                    return;
                invitePresnr.requestUpdateOwners(memberBean.getMemberId(), memberBean.getStoreId());
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                ToastUtils.showShort(R.string.share_failure);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                ToastUtils.showShort(R.string.share_cancel);
            }
        });
    }
}
