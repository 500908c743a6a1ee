/*
 * A LinearLayoutManager that, once it has children, makes the list exactly four times the height
 * of its first item; otherwise it measures normally.
 */
package upzy.oil.renlarex.com.oil_app.module.common.groupbuy;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MyLayoutManager extends LinearLayoutManager{

    public MyLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {

        if (getChildCount() > 0){// 高度固定为第一项高度的4倍
            // Item 0 is measured with no extra used space, and its height times 4 gives the total;
            // for example, 50px items give 200px. Width is taken straight from the parent's spec.
            View child = recycler.getViewForPosition(0);
            measureChild(child,0,0);
            int measuredHeight = child.getMeasuredHeight();
            int measuredWidth = View.MeasureSpec.getSize(widthSpec);
            int totalHeight = measuredHeight * 4;
            setMeasuredDimension(measuredWidth,totalHeight);
        }else {
            // With no children there is no row to measure, so the default measuring is used.
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }
    }

}
