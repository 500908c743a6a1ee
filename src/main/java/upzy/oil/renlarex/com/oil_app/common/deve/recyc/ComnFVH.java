/*
 * Footer view holder with three views found by resource id: a no-more text, an error text and a
 * loading layout. The RecyVH constructor fills them in through ButterKnife as soon as the holder
 * is built.
 */
package upzy.oil.renlarex.com.oil_app.common.deve.recyc;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import upzy.oil.renlarex.com.oil_app.R;

public class ComnFVH extends RecyVH {

    @BindView(R.id.foot_nomore)
    public TextView footNomore;
    @BindView(R.id.foot_error)
    public TextView footError;
    @BindView(R.id.foot_loading)
    public LinearLayout footLoading;

    public ComnFVH(View itemView) {
        super(itemView);
    }

}
