/*
 * Shows a fixed list of reward coupons handed over by the caller, with pull-to-refresh turned off
 * and no paging. start packs the list into the launch intent only when the list is non-empty.
 * onCreate then reads the extras and passes the coupons to CouponsAdapter through initData.
 * parseArgumentsFromIntent uses couponsAdapter, which initView creates, so it has to run after
 * initView.
 */
package upzy.oil.renlarex.com.oil_app.module.invitation.v;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.DeveBaseActivity;
import upzy.oil.renlarex.com.oil_app.common.utils.ToastUtils;
import upzy.oil.renlarex.com.oil_app.module.invitation.vo.RewardCouponVo;

/**激励金列表 优惠券列表 */
public class RewardCouponsActivity extends DeveBaseActivity{

    /**
     * Extra key for an ArrayList of RewardCouponVo. putParcelableArrayList needs its elements to
     * be Parcelable.
     */
    public static final String KEY_COUPONS="KEY_COUPONS";

    @BindView(R.id.coupon_listv)
    RecyclerView couponListv;
    @BindView(R.id.coupons_nodata_txv)
    TextView couponsNodataTxv;
    @BindView(R.id.coupons_nodata)
    LinearLayout couponsNodata;
    @BindView(R.id.loadmore_swiperefreshlayout)
    SwipeRefreshLayout loadmoreSwiperefreshlayout;

    CouponsAdapter couponsAdapter;

    public static void start(Context mContext, ArrayList<RewardCouponVo> coupons){
        Intent intent=new Intent(mContext,RewardCouponsActivity.class);
        // A null or empty list starts the screen with no coupons extra, and the adapter then
        // receives no data.
        if (coupons!=null&&!coupons.isEmpty()){
            Bundle bundle=new Bundle();
            bundle.putParcelableArrayList(KEY_COUPONS,coupons);
            intent.putExtras(bundle);

            bundle.putString("Sample_key","Sample_value");
        }
        mContext.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_select_coupons;
    }

    protected void parseArgumentsFromIntent(Intent mBundle) {
        Bundle extras = mBundle.getExtras();
        if (extras!=null){
            if (extras.containsKey("Sample_key")){
                String string = extras.getString("Sample_key");
                ToastUtils.showShort(string);
            }
            // Passes true to initData along with the list read back from the extras.
            if (extras.containsKey(KEY_COUPONS)){
                ArrayList<RewardCouponVo> coupons = extras.getParcelableArrayList(KEY_COUPONS);
                couponsAdapter.initData(coupons,true);
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showToolbar("优惠券列表");
        showBackBtn();

        // The refresh gesture is disabled because the data arrives only through the intent and
        // there is nothing to reload.
        loadmoreSwiperefreshlayout.setEnabled(false);
        couponsAdapter=new CouponsAdapter(this);
        couponListv.setLayoutManager(new LinearLayoutManager(mContext));
        couponListv.setAdapter(couponsAdapter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The intent is null-checked before parsing. With no extras at all, parsing does nothing.
        if (getIntent()!=null){
            parseArgumentsFromIntent(getIntent());
        }
    }
}
