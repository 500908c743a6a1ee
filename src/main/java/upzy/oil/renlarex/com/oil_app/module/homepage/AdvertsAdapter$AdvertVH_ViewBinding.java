/*
 * Connects an AdvertVH holder to its item views. The constructor finds the image and the title
 * view in the source view by id and stores them in the holder's fields. unbind sets both fields
 * back to null, so a holder's views can be read only between binding and unbinding.
 */
package upzy.oil.renlarex.com.oil_app.module.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class AdvertsAdapter$AdvertVH_ViewBinding implements Unbinder {
    private AdvertsAdapter.AdvertVH target;

    @UiThread
    public AdvertsAdapter$AdvertVH_ViewBinding(AdvertsAdapter.AdvertVH target, View source) {
        this.target = target;

        // findRequiredViewAsType requires the view to exist and to match the given class, and the
        // quoted field name is used in Butter Knife's error message when it doesn't.
        target.ivActiveImgTitle = Utils.findRequiredViewAsType(source, R.id.iv_active_img_title, "field 'ivActiveImgTitle'", ImageView.class);
        target.tvImgTitle = Utils.findRequiredViewAsType(source, R.id.tv_img_title, "field 'tvImgTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdvertsAdapter.AdvertVH target = this.target;
        // The first unbind nulls target, so any later call throws here rather than clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivActiveImgTitle = null;
        target.tvImgTitle = null;
    }
}
