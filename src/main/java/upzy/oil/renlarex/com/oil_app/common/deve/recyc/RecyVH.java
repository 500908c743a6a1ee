/*
 * Base view holder that binds its annotated view fields from the item view with ButterKnife in its
 * constructor.
 */
package upzy.oil.renlarex.com.oil_app.common.deve.recyc;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class RecyVH extends RecyclerView.ViewHolder {

    public RecyVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
