/*
 * Draws one dot per adapter page and fills the current page's dot. Binding registers this view as
 * the pager's page change listener, so onPageSelected updates currentPage and redraws. Each pager
 * callback is also forwarded to an optional outside listener. The page count is read from the
 * adapter on every draw, so notifyDataSetChanged only resyncs the position and requests layout and
 * a redraw. Fewer than two pages draw nothing.
 */
package upzy.oil.renlarex.com.oil_app.common.widgets.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆点指示器：每页一个点，当前页为实心白点，其余为半透明白点，水平居中。
 */
public class CirclePagerIndicator extends View implements PagerIndicator {

    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;

    public CirclePagerIndicator(Context context) {
        this(context, null);
    }

    public CirclePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // 3dp radius and 8dp gap, e.g. 6px and 16px at density 2.
        radius = 3 * density;
        gap = 8 * density;
        normalPaint.setColor(0x80FFFFFF);
        selectedPaint.setColor(Color.WHITE);
    }

    @Override
    public void bindViewPager(ViewPager view) {
        // Rebinding the same pager returns early, which avoids registering this listener twice.
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            // Unregister from the previous pager so its page changes stop moving these dots.
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        // view must be non-null, because it is dereferenced here.
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    public void bindViewPager(ViewPager view, int initialPosition) {
        bindViewPager(view);
        // Also moves the pager itself to initialPosition, not just the highlighted dot.
        setCurrentItem(initialPosition);
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        if (viewPager != null) {
            currentPage = viewPager.getCurrentItem();
        }
        // The page count may have changed, so both layout and drawing are refreshed.
        requestLayout();
        invalidate();
    }

    @Override
    public void setCurrentItem(int item) {
        if (viewPager != null) {
            viewPager.setCurrentItem(item);
        }
        // currentPage is set even with no pager bound, so the highlight can be chosen before
        // binding.
        currentPage = item;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    private int getCount() {
        if (viewPager == null) {
            return 0;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        if (count <= 1) {
            return;
        }
        // Row width is count diameters plus count-1 gaps, e.g. 3 pages with r=6 and gap=16 give
        // 36+32=68.
        float totalWidth = count * 2 * radius + (count - 1) * gap;
        // The first centre is the left edge of the centred row plus the radius, e.g. width 200
        // gives 66+6=72, and later centres step by 28 to 100 and 128.
        float x = (getWidth() - totalWidth) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x, y, radius, i == currentPage ? selectedPaint : normalPaint);
            x += 2 * radius + gap;
        }
    }
}
