/*
 * Adapts coupon rows for a RecyclerView that has a load-more footer. It subclasses
 * RecyLoadMoreAdapter with RecyVH as the item holder, ComnFVH as the footer holder and plain
 * Object as the data type. The constructor passes the item layout, the footer layout and the
 * load-more listener to the superclass, which calls the build and convert hooks below.
 */
package upzy.oil.renlarex.com.oil_app.module.coupon.v;

import android.support.annotation.NonNull;
import android.view.View;

import upzy.oil.renlarex.com.oil_app.common.deve.recyc.ComnFVH;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.RecyVH;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.loadmore.RecyLoadMoreAdapter;

public class MerchantCouponsAdapter extends RecyLoadMoreAdapter<RecyVH, ComnFVH, Object> {

  /**
   * @param layoutResId     子项布局
   * @param footLayoutResId 尾部布局
   */
  public MerchantCouponsAdapter(int layoutResId, int footLayoutResId, @NonNull OnLoadMoreDataLisnr<Object> lisnr) {
    // The listener is marked NonNull, so callers must supply one for the superclass to use.
    super(layoutResId, footLayoutResId, lisnr);
  }

  @Override
  protected RecyVH buildViewHolder(View view) {
    return null;
  }

  @Override
  protected void convertLoadingView(ComnFVH holder) {

  }

  @Override
  protected void convertNoMoreView(ComnFVH holder) {

  }

  @Override
  protected ComnFVH buildFootViewHolder(View view) {
    return null;
  }

  @Override
  public void convert(RecyVH holder, Object data, int position) {

  }

  @Override
  protected void convertErrorView(ComnFVH holder) {

  }

  @Override
  protected void convertEmptyFootView(ComnFVH holder) {

  }

  @Override
  protected void convertNormalFootView(ComnFVH holder) {

  }
}
