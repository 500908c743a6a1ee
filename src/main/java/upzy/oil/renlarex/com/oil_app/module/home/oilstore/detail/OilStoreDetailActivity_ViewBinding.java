/*
 * Binds the detail activity's eight view fields by id from the inflated layout after the toolbar
 * base binding runs, and clears them again on unbind.
 */
package upzy.oil.renlarex.com.oil_app.module.home.oilstore.detail;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.ToolbarActivity_ViewBinding;

public class OilStoreDetailActivity_ViewBinding<T extends OilStoreDetailActivity> extends ToolbarActivity_ViewBinding<T> {

    @UiThread
    public OilStoreDetailActivity_ViewBinding(T target, View source) {
        // The base binding fills the fields declared in ToolbarActivity before the subclass fields
        // below.
        super(target, source);


        // findRequiredViewAsType throws if the id is absent from the layout or the view is not of
        // the given class; the quoted field name appears in that error.
        target.mIvStoreImg = Utils.findRequiredViewAsType(source, R.id.iv_store_img, "field 'mIvStoreImg'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appbar_layout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbar_layout'", AppBarLayout.class);
        target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
        target.mRadioButton1 = Utils.findRequiredViewAsType(source, R.id.radio_button_1, "field 'mRadioButton1'", RadioButton.class);
        target.mRadioButton2 = Utils.findRequiredViewAsType(source, R.id.radio_button_2, "field 'mRadioButton2'", RadioButton.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);

    }

    @Override
    public void unbind() {
        // Held in a local so the fields below can still be cleared whatever super.unbind() does to
        // this.target.
        T target = this.target;
        super.unbind();

        // Dropping every view reference keeps the activity from holding on to its destroyed
        // layout.
        target.mIvStoreImg = null;
        target.toolbar = null;
        target.appbar_layout = null;
        target.mCollapsingToolbar = null;
        target.mRadioButton1 = null;
        target.mRadioButton2 = null;
        target.mRadioGroup = null;
        target.mViewPager = null;
    }

}
