/*
 * Binds the oil store screen's list and refresh view onto the activity's fields after the toolbar
 * binding from the superclass has run, and clears them on unbind. The one-argument constructor
 * looks the views up from the window's decor view. A binding can be unbound only once.
 */
package upzy.oil.renlarex.com.oil_app.module.home.oilstore;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.ToolbarActivity_ViewBinding;
import upzy.oil.renlarex.com.oil_app.common.widgets.refresh.RefreshView;

public class OilStoreActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    private OilStoreActivity target;

    @UiThread
    public OilStoreActivity_ViewBinding(OilStoreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OilStoreActivity_ViewBinding(OilStoreActivity target, View source) {
        super(target, source);
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is absent from the source view or
        // the view has another type, so the layout must contain both ids.
        target.mRecyclerOil = Utils.findRequiredViewAsType(source, R.id.recycler_oil, "field 'mRecyclerOil'", RecyclerView.class);
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'mRefreshView'", RefreshView.class);
    }

    @Override
    public void unbind() {
        OilStoreActivity target = this.target;
        // The target is nulled below, so a second unbind call ends here with an exception instead
        // of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecyclerOil = null;
        target.mRefreshView = null;

        // The activity's own fields are cleared first, then the superclass clears the toolbar
        // bindings.
        super.unbind();
    }
}
