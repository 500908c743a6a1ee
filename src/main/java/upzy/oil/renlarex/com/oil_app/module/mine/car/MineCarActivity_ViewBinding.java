/*
 * Binds MineCarActivity's car list and its container layout, and sends clicks on the add-car
 * button to the activity's onClick. The toolbar parent binding runs first in the constructor and
 * last in unbind.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.car;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.ToolbarActivity_ViewBinding;

public class MineCarActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private MineCarActivity target;

  /**
   * The add button has no field on the activity, so this reference is the only way unbind can
   * reach it.
   */
  private View btnAddCarView;

  @UiThread
  public MineCarActivity_ViewBinding(MineCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCarActivity_ViewBinding(final MineCarActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerCar = Utils.findRequiredViewAsType(source, R.id.recycler_car, "field 'mRecyclerCar'", RecyclerView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_car, "field 'mRelativeLayout'", RelativeLayout.class);
    View view;
    // The message names only the method because no field receives this view.
    view = Utils.findRequiredView(source, R.id.btn_add_car, "method 'onClick'");
    btnAddCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerCar = null;
    target.mRelativeLayout = null;

    // Detaching the listener stops later taps from reaching an unbound activity.
    btnAddCarView.setOnClickListener(null);
    btnAddCarView = null;

    super.unbind();
  }
}
