/*
 * Shows the launch screen, asks the version presenter for update info first, and moves on only
 * once that check settles. noticeVersionInfo either calls nextStep directly or shows the update
 * popup, whose callbacks then finish the activity or call nextStep. nextStep stores any group-buy
 * deep-link parameters, arms a skip button and posts a short handler message. animateImage then
 * schedules the automatic move to the main or login screen 2 seconds later, which does nothing if
 * skip already navigated. The handler and the isMain flag tie these paths together, and pending
 * handler work is cleared on back and destroy.
 */
package upzy.oil.renlarex.com.oil_app.module;

import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;

import com.renlarex.common.util.app.AppMarketUtil;

import java.io.File;
import java.lang.ref.SoftReference;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpActivity;
import upzy.oil.renlarex.com.oil_app.common.utils.SPUtils;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.common.widgets.CircleProgressBar;
import upzy.oil.renlarex.com.oil_app.module.bean.groupbuy.intent.JoinHBDto;
import upzy.oil.renlarex.com.oil_app.module.bean.version.VersionBean;
import upzy.oil.renlarex.com.oil_app.module.common.version.UpdateVsDialogHelper;
import upzy.oil.renlarex.com.oil_app.module.common.version.VersionCtrlContract;
import upzy.oil.renlarex.com.oil_app.module.common.version.VersionCtrlPresnr;
import upzy.oil.renlarex.com.oil_app.module.login.v.LoginActivity;
import upzy.oil.renlarex.com.oil_app.module.main.MainActivity;

/**
 * 启动画面
 */
public class SplashActivity extends MvpActivity implements VersionCtrlContract.IVersionCtrlView {

    private final String TAG = SplashActivity.class.getName() + "-Dev";

    public static final String FIRST_LOGIN = "first_login";
    public static final String FIRST_OPEN = "first_open";

    /**
     * Message code for mHandler; nextStep sends it so that animateImage runs through the handler
     * queue.
     */
    private static final int GO_MAIN = 100;
    /**
     * Milliseconds between animateImage and the automatic navigation.
     */
    private static final int ANIMATION_DURATION = 2000;
    private static final float SCALE_END = 1.13F;

    @BindView(R.id.iv_start)
    ImageView mSplashImage;
    /**
     * Set by the skip click after it has navigated, so the delayed runnable in animateImage
     * returns instead of opening a second screen.
     */
    private boolean isMain = false;
    private AnimatorSet mAnimatorSet;



    private CircleProgressBar mProgressBar;
    private UpdateVsDialogHelper updateVsDialogHelper;

    /**
     * Built during activity construction, so it uses the main thread's looper; handleMessage and
     * the posted navigation therefore run on the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == GO_MAIN) {
                animateImage();
            }
        }
    };


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The helper must exist before noticeVersionInfo runs, because that method calls
        // needForceUpdate and showPop on it.
        updateVsDialogHelper = new UpdateVsDialogHelper();
        updateVsDialogHelper.init(mContext, new UpdateVsDialogHelper.Callback() {
            @Override
            public void whenUpdateClick() {
                // Choosing update opens the app market and closes the splash without routing to
                // any screen.
                AppMarketUtil.startAppMarket(mContext);
                finish();
            }

            @Override
            public void whenCancelUpdate(boolean needForceUpdate) {
                // Cancelling a forced update closes the splash; cancelling an optional one
                // continues the normal launch.
                if(needForceUpdate) {
                    finish();
                }else{
                    nextStep();
                }
            }

            @Override
            public void whenDismiss() {
                // Undoes the 0.5 dimming applied just before the popup was shown.
                backgroundAlpha(1F);
            }
        });
    }

    @Override
    protected void parseArgumentsFromIntent(Intent intent) {

    }

    @Override
    protected MvpPresnr[] setUpPresnrs() {
        // Kept in a field so onCreate can start the version check after super.onCreate returns.
        versionCtrlPresnr = new VersionCtrlPresnr();
        return new MvpPresnr[]{versionCtrlPresnr};
    }

    private VersionCtrlPresnr versionCtrlPresnr;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG,"onCreate: ");

        // Only starts the check; the launch continues from noticeVersionInfo or the popup
        // callbacks, not from here.
        versionCtrlPresnr.getVersionCtrlInfo("APP_A", true);




    }
    /**
     * Continues the launch once the version step is settled. For a link whose query has
     * openType=1, the teamId, seriesNumber and memberId values become the current JoinHBDto in
     * AppContext. Any other openType, or no link data, stores nothing.
     */
    private void nextStep(){
        Uri data = getIntent().getData();
        if(data != null){
            String url = data.toString();
            Log.i(TAG,"onCreate url:"+url);

            SoftReference<SPUtils> spUtilsSoftReference = new SoftReference<>(new SPUtils(AppContext.getInstance().getApplicationContext(),"KEY_JOINHBDTO"));
            String openType = data.getQueryParameter("openType");
            String teamId = data.getQueryParameter("teamId");
            String seriesNumber = data.getQueryParameter("seriesNumber");
            String memberId = data.getQueryParameter("memberId");
            //openType 为 1 时，保存链接中的拼团参数
            if("1".equals(openType)){
                JoinHBDto tmpJoinHBDto =new JoinHBDto(teamId,seriesNumber,memberId);
                AppContext.getInstance().setCurrJoinHBDto(tmpJoinHBDto);
            }
        }

        mProgressBar = (CircleProgressBar) findViewById(R.id.cpb_progress);

        // Skip navigates at once by login state and then sets isMain, so the pending runnable from
        // animateImage does nothing.
        mProgressBar.setOnClickListener(v -> {
            // 跳过广告
            // 进入首页

            mProgressBar.stop();
            if(AppContext.getInstance().isLogined()){
                MainActivity.start(this);
            }else{
                LoginActivity.start(this);
            }
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

            finish();

            isMain = true;
        });
        // The 10 ms defer goes through the handler, so clearing its queue on back or destroy also
        // cancels the rest of the launch.
        mHandler.sendEmptyMessageDelayed(GO_MAIN, 10L);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i(TAG,"onNewIntent:");
        Uri data = intent.getData();
        if(data != null){
            String url = data.toString();
            Log.i(TAG,"onNewIntent url:"+url);

        }
    }

    private void animateImage() {

        File file = getFilesDir();
        if (new File(file, "start.png").exists()) {
            mSplashImage.setImageResource(R.mipmap.start_page);
        } else {
            mSplashImage.setImageResource(R.mipmap.start_page);
        }

        // After 2000 ms this routes to MainActivity when logged in, otherwise to LoginActivity,
        // unless the skip click already did.
        mHandler.postDelayed(() -> {
            if (isMain) {
                return;
            }
            if (AppContext.getInstance().isLogined()) {
                MainActivity.start(SplashActivity.this);
            } else {
                LoginActivity.start(SplashActivity.this);
            }
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
        }, ANIMATION_DURATION);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Drops the pending GO_MAIN message and delayed navigation so that leaving by back does
        // not open another screen.
        mHandler.removeCallbacksAndMessages(null);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the popup helper and clears queued handler work so that nothing posted runs
        // after destruction.
        updateVsDialogHelper.release();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 通知版本的信息。
     *
     * @param licit    是否请求数据成功。 false 代表请求数据失败。
     * @param bean     成功的数据。
     * @param errorMsg 请求错误时，的错误信息。
     */
    @Override
    public void noticeVersionInfo(boolean licit, VersionBean bean, String errorMsg) {
        // A failed check shows the error and then continues the launch as if no update were
        // offered.
        if(!licit){
            backgroundAlpha(1.0f);
            showShortToast(errorMsg);
            nextStep();
        }else{
            //code为1代表有新的版本。
            if(StrUtil.isEqual(bean.getCode(),"1")){
                boolean needForceUpdate = bean.isForceUpdate();
                // The forced flag is given to the helper before showPop; the cancel callback's
                // needForceUpdate then decides between finish and nextStep.
                updateVsDialogHelper.needForceUpdate(needForceUpdate);
                //如果强制更新
                //1.每次都要提示用户升级版本。
                //2.用户按取消时,应该关闭APP。
                if(needForceUpdate){
                    AppContext.getInstance().setCheckVersion(true);
                    backgroundAlpha(0.5f);
                    updateVsDialogHelper.showPop(getWindow().getDecorView());
                }else{
                    //已经检查过版本
                    if(AppContext.getInstance().hasCheckVersion()){
                        nextStep();
                    }else{
                        //尚未检查过版本，只提示一次。
                        AppContext.getInstance().setCheckVersion(true);
                        backgroundAlpha(0.5f);
                        updateVsDialogHelper.showPop(getWindow().getDecorView());
                    }
                }
            }else{
                nextStep();
            }
        }


    }
}
