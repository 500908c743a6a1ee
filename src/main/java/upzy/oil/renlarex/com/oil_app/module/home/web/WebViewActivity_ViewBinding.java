/*
 * Binds the web view of WebViewActivity to its wv_Show field after the parent binding has bound
 * the toolbar views, and clears the field again on unbind.
 */
package upzy.oil.renlarex.com.oil_app.module.home.web;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.ToolbarActivity_ViewBinding;

public class WebViewActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    private WebViewActivity target;

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target) {
        // With no explicit root, views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        super(target, source);
        this.target = target;

        target.wv_Show = Utils.findRequiredViewAsType(source, R.id.wv_show, "field 'wv_Show'", WebView.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        // A second unbind throws, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.wv_Show = null;

        // The parent binding is released last, after this class's own field.
        super.unbind();
    }
}
