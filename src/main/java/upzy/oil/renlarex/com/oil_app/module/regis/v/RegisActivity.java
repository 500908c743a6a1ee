/*
 * Runs a two-page registration flow in a ViewPager, where pages change in code when a hosted
 * fragment calls notice. Page 0 is BindingStationFragment, which receives the launch extras, and
 * page 1 is BindingCarFragment. Scan results that reach the activity are forwarded to the fragment
 * on the current page. The back button handler and the back key both clear the stored login and
 * pre-login info before closing. Reaching the refuel step with login info present opens
 * MainActivity and reports RESULT_OK.
 */
package upzy.oil.renlarex.com.oil_app.module.regis.v;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.viewpage.ForbidSlidViewPager;
import upzy.oil.renlarex.com.oil_app.common.base.viewpage.TheFragmentPagerAdapter;
import upzy.oil.renlarex.com.oil_app.common.deve.DeveBaseActivity;
import upzy.oil.renlarex.com.oil_app.module.main.MainActivity;
import upzy.oil.renlarex.com.oil_app.module.regis.vo.RegisData;

public class RegisActivity extends DeveBaseActivity implements View.OnClickListener, FragToActvInfc {
    private final String TAG = RegisActivity.class.getName();
    @BindView(R.id.regis_step_vp)
    ForbidSlidViewPager mViewPager;
    TheFragmentPagerAdapter mFragmentPagerAdapter;

    @BindView(R.id.back_btn)
    ImageView backBtn;


    /**
     * Extras key under which startForResult stores the RegisData parcel, read by the first page
     * through its arguments.
     */
    public static final String DATA_REGIS_KEY = "regisData";
    public static final int START_REGIS = 1;
    public static final int OKTO_BINDCARVIEW = 2;    // 跳转到绑定车辆界面
    public static final int OKTO_REFULEVIEW = 3; // 跳转到加油界面
    public static final int SCAN_REQUEST_CODE = 1;
    public static final int SCAN_RESULT_OK= 161;



    /**
     * A null vo returns without launching anything, so the caller gets no result callback for this
     * requestCode.
     */
    public static void startForResult(@NonNull Activity activity, RegisData vo, int requestCode){
        if (vo == null)
            return;
        Intent startIntent = new Intent(activity,RegisActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(DATA_REGIS_KEY,vo);
        startIntent.putExtras(bundle);
        activity.startActivityForResult(startIntent,requestCode);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Sets the default result to cancelled; only the refuel branch of notice replaces it with
        // RESULT_OK.
        setResult(Activity.RESULT_CANCELED);
        Intent startIntent = getIntent();
        Bundle bundle = startIntent.getExtras();
        String key = BindingStationFragment.class.getName();
        String cKey = BindingCarFragment.class.getName();

        // Only the first page receives the launch extras carrying the RegisData parcel; the second
        // page is built with no arguments.
        BindingStationFragment bindingCarFragment = new BindingStationFragment();
        bindingCarFragment.setArguments(bundle);
        // List order fixes page order, with station binding at index 0 and car binding at index 1,
        // which notice relies on when it moves to item 1.
        List<Pair<String,Fragment>> comList = new ArrayList<>();
        Pair<String,Fragment> comFragment = new Pair<>(key,bindingCarFragment);
        Pair<String,Fragment> cFragment = new Pair<>(cKey,new BindingCarFragment());
        comList.add(comFragment);
        comList.add(cFragment);
        mFragmentPagerAdapter = new TheFragmentPagerAdapter(getSupportFragmentManager(), comList);
        mViewPager.setScanScroll(false);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        mViewPager.addOnAdapterChangeListener(new ViewPager.OnAdapterChangeListener() {
            @Override
            public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {

            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.regis_root_layout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                // Both login records are cleared before closing, the same as the back-key path in
                // onKeyDown.
                AppContext.getInstance().setLoginInfo(null);
                AppContext.getInstance().setPreLoginInfo(null);
                finish();
                break;
        }

    }

    //子页面扫描返回的结果交给当前页面的 Fragment 处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //当前子页面扫描返回，返回码0x0023
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0x0023 is forwarded, and only to the fragment shown at the current page
        // index.
        if (requestCode == BindingStationFragment.SCAN_REQUEST_CODE){
            // instantiateItem returns the fragment for the current page, and finishUpdate closes
            // the update that call opened, following the PagerAdapter call order.
            int current = mViewPager.getCurrentItem();
            Fragment fragment = (Fragment) mFragmentPagerAdapter.instantiateItem(mViewPager, current);
            mFragmentPagerAdapter.finishUpdate(mViewPager);
            // The mask keeps only the low 16 bits of the request code before it is handed to the
            // fragment.
            fragment.onActivityResult(requestCode& 0xFFFF,resultCode,data);
            if (data == null || data.getExtras() == null)
                return;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press (repeat count 0) clears login info and finishes,
        // and the event is still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            AppContext.getInstance().setLoginInfo(null);
            AppContext.getInstance().setPreLoginInfo(null);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Closes the activity without clearing login info here.
        finish();
    }

    //与FragToactvInfc 通讯
    @Override
    public void notice(int thekey) {
        // Moves to page 1, the car binding fragment. Keys other than the two constants are
        // ignored.
        if (OKTO_BINDCARVIEW == thekey) {
            mViewPager.setCurrentItem(1);
        }else if (OKTO_REFULEVIEW == thekey){
            //如果有登录信息，则主界面需要检测会员验证
            if (AppContext.getInstance().getLoginInfo() != null){
                // MainActivity is opened and the member-check flag is set only when login info
                // exists. Without it the activity still finishes, keeping the cancelled result set
                // in initView.
                MainActivity.start(mContext,1);
                AppContext.getInstance().setNeedCheckMemberInfo(true);
                setResult(RESULT_OK,new Intent());
            }
            finish();
        }
    }

}
