/*
 * Hosts a two-step registration flow in a ViewPager: BindingStationFragment on page 0 and
 * BindingCarFragment on page 1. Fragments report back through notice, which either moves to page 1
 * or, on the last step, opens MainActivity when login info exists and then closes this screen.
 * Results for request 291 are passed to the page currently shown. The back button, the back key
 * and onBackPressed each just finish the activity.
 */
package upzy.oil.renlarex.com.oil_app.module.regis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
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
import upzy.oil.renlarex.com.oil_app.module.regis.v.FragToActvInfc;
import upzy.oil.renlarex.com.oil_app.module.regis.v.RegisData;

public class RegisActivity extends DeveBaseActivity implements View.OnClickListener, FragToActvInfc {
  private final String TAG = RegisActivity.class.getName();

  public static final int START_REGIS = 1;
  public static final int SCAN_REQUEST_CODE = 1;
  public static final int SCAN_RESULT_OK = 161;
  /**
   * These are the two codes notice acts on; any other value passed to notice does nothing.
   */
  public static final int OKTO_BINDCARVIEW = 2;
  public static final int OKTO_REFULEVIEW = 3;

  public static final String DATA_REGIS_KEY = "regisData";

  @BindView(R.id.regis_step_vp)
  ForbidSlidViewPager mViewPager;

  @BindView(R.id.back_btn)
  ImageView backBtn;

  TheFragmentPagerAdapter mFragmentPagerAdapter;

  /**
   * The data travels as an intent extra under DATA_REGIS_KEY, and initView passes the whole extras
   * bundle on to the first fragment.
   */
  public static void start(Context context, RegisData registData) {
    Intent intent = new Intent(context, RegisActivity.class);
    intent.putExtra(DATA_REGIS_KEY, registData);
    context.startActivity(intent);
  }

  @Override
  protected int getContentViewLayoutID() {
    return R.layout.regis_root_layout;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    // 0 is RESULT_CANCELED, so a caller waiting for a result sees cancellation unless a later
    // setResult replaces it.
    setResult(0);
    Bundle thisBundle = this.getIntent().getExtras();
    BindingStationFragment stationFragment = new BindingStationFragment();
    // The fragment receives the activity's extras as its arguments, so it reads the same keys the
    // launcher wrote.
    stationFragment.setArguments(thisBundle);
    List<Pair<String, Fragment>> datas = new ArrayList<>();
    Pair<String, Fragment> stationFragFrame = new Pair<>(stationFragment.getClass().getName(), (Fragment) stationFragment);

    Pair<String, Fragment> carFragFrame = new Pair<String, Fragment>(BindingCarFragment.class.getName(), new BindingCarFragment());

    // Insertion order fixes the page indexes: 0 is the station step and 1 is the car step, which
    // notice relies on.
    datas.add(stationFragFrame);
    datas.add(carFragFrame);

    mFragmentPagerAdapter = new TheFragmentPagerAdapter(getSupportFragmentManager(), datas);
    mViewPager.setScanScroll(false);
    mViewPager.setAdapter(mFragmentPagerAdapter);
    mViewPager.addOnAdapterChangeListener(new ViewPager.OnAdapterChangeListener() {
      @Override
      public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter pagerAdapter,
          @Nullable PagerAdapter pagerAdapter1) {

      }
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.back_btn:
        finish();
        break;
      case R.id.skip_step_btn:
        // Skipping opens MainActivity only when login info exists; the screen closes either way.
        if (AppContext.getInstance().getLoginInfo() != null) {
          MainActivity.start(mContext, 1);
        }
        finish();
        break;
    }
    // Logs the id of every click, including ids the switch does not handle.
    Log.i("DevLog" , "" + v.getId());
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only code 291 is handled. Its result goes to the page shown now, and the 0xffff mask keeps
    // the low 16 bits, so 291 passes through unchanged.
    if (requestCode == 291) {
      int nowIndex = mViewPager.getCurrentItem();
      Fragment fragment = mFragmentPagerAdapter.getItem(nowIndex);
      fragment.onActivityResult(requestCode & 0xffff, resultCode, data);

      // Null data, or data without extras, returns here.
      Bundle bundle = data != null ? data.getExtras() : null;
      if (bundle == null) {
        return;
      }

    }
  }

  @Override
  public void onBackPressed() {
    finish();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Only the first press is acted on, so key repeats from holding the button do not call finish
    // again; the event still goes on to default handling.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
      finish();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void notice(int codep) {
    // Index 1 is the car step, added second in initView.
    if (OKTO_BINDCARVIEW == codep) {
      mViewPager.setCurrentItem(1);
      return;
    }
    if (OKTO_REFULEVIEW == codep) {
      // Unlike the skip button, this starts MainActivity with a plain intent rather than through
      // MainActivity.start.
      if (AppContext.getInstance().getLoginInfo() != null) {
        Intent intent = new Intent(mContext, MainActivity.class);
        startActivity(intent);
      }
      finish();
    }

  }

}
