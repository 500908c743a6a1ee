/*
 * Opens a screen titled "领券" with a back button, reusing the coupon list layout and binding its
 * list, refresh layout and empty-state views. start launches it from any Context and stores the
 * merchant id under KEY_MERCHANTID in the extras. Unlike CouponsActivity it has no presenter, and
 * initView sets up only the toolbar.
 */
package upzy.oil.renlarex.com.oil_app.module.coupon.v;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.DeveBaseActivity;

public class MerchantCouponsActivity extends DeveBaseActivity {

    static final String TAG = MerchantCouponsActivity.class.getName();

    @BindView(R.id.coupon_listv)
    RecyclerView couponListv;
    @BindView(R.id.loadmore_swiperefreshlayout)
    SwipeRefreshLayout loadmoreSwiperefreshlayout;
    @BindView(R.id.coupons_nodata_txv)
    TextView couponsNodataTxv;
    @BindView(R.id.coupons_nodata)
    LinearLayout couponsNodata;

    /**
     * This extra key is written by start.
     */
    public static final String KEY_MERCHANTID = "KEY_MERCHANTID";

    public static void start(@NonNull Context context, String merchantId) {
        Intent intent = new Intent(context, MerchantCouponsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MERCHANTID, merchantId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.coupon_selc_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        showToolbar("领券");
        showBackBtn();
    }
}
