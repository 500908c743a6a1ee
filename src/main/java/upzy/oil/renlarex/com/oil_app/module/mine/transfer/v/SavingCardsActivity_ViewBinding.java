/*
 * Binds SavingCardsActivity's four view fields by id and clears them again. The one-argument
 * constructor searches the window's decor view, and the two-argument one searches a given root.
 * findRequiredViewAsType fails, quoting the field name, if an id is missing or of another type.
 * unbind nulls every field and may be called only once.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.transfer.v;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class SavingCardsActivity_ViewBinding implements Unbinder {
  private SavingCardsActivity target;

  @UiThread
  public SavingCardsActivity_ViewBinding(SavingCardsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SavingCardsActivity_ViewBinding(SavingCardsActivity target, View source) {
    this.target = target;

    target.listvSavingCards = Utils.findRequiredViewAsType(source, R.id.listv_saving_cards, "field 'listvSavingCards'", RecyclerView.class);
    target.cardsNodataTxv = Utils.findRequiredViewAsType(source, R.id.cards_nodata_txv, "field 'cardsNodataTxv'", TextView.class);
    target.cardsNodata = Utils.findRequiredViewAsType(source, R.id.cards_nodata, "field 'cardsNodata'", LinearLayout.class);
    target.loadmoreSwiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.loadmore_swiperefreshlayout, "field 'loadmoreSwiperefreshlayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SavingCardsActivity target = this.target;
    // A second unbind throws, since target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding keeps no reference to the activity afterwards.
    this.target = null;

    target.listvSavingCards = null;
    target.cardsNodataTxv = null;
    target.cardsNodata = null;
    target.loadmoreSwiperefreshlayout = null;
  }
}
