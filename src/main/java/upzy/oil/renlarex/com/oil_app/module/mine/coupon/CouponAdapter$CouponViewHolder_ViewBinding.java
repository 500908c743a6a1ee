/*
 * Looks up each view of a coupon list row by its resource id and stores it in the matching field
 * of a CouponAdapter.CouponViewHolder, then sets those fields back to null on unbind. The
 * constructor must run before any holder field is read, and unbind can succeed only once, because
 * the first call drops the held target. Utils.findRequiredViewAsType fails when an id is absent
 * from the row or the view has another class, and the quoted field name is used to describe the
 * failure.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.widgets.swipe.SwipeLayout;

public class CouponAdapter$CouponViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it stays set from construction until unbind, and null afterwards marks
   * the bindings as cleared.
   */
  private CouponAdapter.CouponViewHolder target;

  /**
   * source is the row's root view, and every lookup is required, so the single row layout must
   * contain the views of both the store coupon and the partner coupon, twenty ids in all.
   */
  @UiThread
  public CouponAdapter$CouponViewHolder_ViewBinding(CouponAdapter.CouponViewHolder target,
      View source) {
    this.target = target;

    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'mTvTypeName'", TextView.class);
    target.mTvTypeContent = Utils.findRequiredViewAsType(source, R.id.tv_type_content, "field 'mTvTypeContent'", TextView.class);
    target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
    target.mTvTwoCode = Utils.findRequiredViewAsType(source, R.id.tv_two_code, "field 'mTvTwoCode'", TextView.class);
    // The store container is cast to RelativeLayout and the swipe row to SwipeLayout, so changing
    // either view's class in the layout breaks this cast.
    target.mRlCoupon = Utils.findRequiredViewAsType(source, R.id.store_coupon_l, "field 'mRlCoupon'", RelativeLayout.class);
    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", SwipeLayout.class);
    target.partnerCouponL = Utils.findRequiredViewAsType(source, R.id.partner_coupon_l, "field 'partnerCouponL'", FrameLayout.class);
    target.mrcValueTxv = Utils.findRequiredViewAsType(source, R.id.mrc_value_txv, "field 'mrcValueTxv'", TextView.class);
    target.mrcConditionTxv = Utils.findRequiredViewAsType(source, R.id.mrc_condition_txv, "field 'mrcConditionTxv'", TextView.class);
    target.mrImagefirst = Utils.findRequiredViewAsType(source, R.id.img_first, "field 'mrImagefirst'", ImageView.class);
    target.mrImageEnd = Utils.findRequiredViewAsType(source, R.id.img_end, "field 'mrImageEnd'", ImageView.class);
    target.mrcOperImv = Utils.findRequiredViewAsType(source, R.id.mrc_oper_img, "field 'mrcOperImv'", ImageView.class);
    target.mrcRightdai = Utils.findRequiredViewAsType(source, R.id.img_right_dai, "field 'mrcRightdai'", ImageView.class);
    target.mrcSortTxv = Utils.findRequiredViewAsType(source, R.id.mrc_sort_txv, "field 'mrcSortTxv'", TextView.class);
    target.mrcStatusTxv = Utils.findRequiredViewAsType(source, R.id.mrc_status_txv, "field 'mrcStatusTxv'", TextView.class);
    target.partnerNameTxv = Utils.findRequiredViewAsType(source, R.id.partner_name_txv, "field 'partnerNameTxv'", TextView.class);
    target.mrcValidityTxv = Utils.findRequiredViewAsType(source, R.id.mrc_validity_txv, "field 'mrcValidityTxv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponAdapter.CouponViewHolder target = this.target;
    // The target is read and checked before the field is cleared, so a second call finds null here
    // and throws instead of nulling an unrelated holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMoney = null;
    target.mTvDate = null;
    target.mTvStatus = null;
    target.mTvTypeName = null;
    target.mTvTypeContent = null;
    target.mTvDetail = null;
    target.mTvTwoCode = null;
    target.mRlCoupon = null;
    target.swipe_layout = null;
    target.partnerCouponL = null;
    target.mrcValueTxv = null;
    target.mrcConditionTxv = null;
    target.mrImagefirst = null;
    target.mrImageEnd = null;
    target.mrcOperImv = null;
    target.mrcRightdai = null;
    target.mrcSortTxv = null;
    target.mrcStatusTxv = null;
    target.partnerNameTxv = null;
    target.mrcValidityTxv = null;
  }
}
