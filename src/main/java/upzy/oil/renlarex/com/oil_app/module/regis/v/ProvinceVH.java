/*
 * Recycler row holder for a province item, exposing the single TextView that ProvinceAdapter fills
 * with the name and selection styling.
 */
package upzy.oil.renlarex.com.oil_app.module.regis.v;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.RecyVH;

public class ProvinceVH extends RecyVH {
    @BindView(R.id.text)
    TextView text;

    public ProvinceVH(View view) {
        super(view);
    }
}
