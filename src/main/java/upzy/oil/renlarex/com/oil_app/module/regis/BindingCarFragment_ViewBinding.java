/*
 * Looks up the button and plate input of BindingCarFragment in an inflated view and assigns them
 * to its fields, clearing them again on unbind.
 */
package upzy.oil.renlarex.com.oil_app.module.regis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.parkingwang.keyboard.view.InputView;

import upzy.oil.renlarex.com.oil_app.R;

public class BindingCarFragment_ViewBinding<T extends BindingCarFragment> implements Unbinder{
    protected T target;
    @UiThread
    public BindingCarFragment_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view has another type, so a layout
        // lacking either view cannot be bound.
        target.verifiCarnumBtn = Utils.findRequiredViewAsType(source, R.id.verifi_carnum_btn, "field 'verifiCarnumBtn'", Button.class);
        target.mInputView = Utils.findRequiredViewAsType(source, R.id.parkkb_input_view, "field 'mInputView'",
                InputView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.verifiCarnumBtn = null;
        target.mInputView = null;
        this.target = null;
    }
}
