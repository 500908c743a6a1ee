/*
 * A ViewPager whose swipe paging can be turned off at runtime. While the flag is false, both touch
 * callbacks return false without reaching ViewPager, so drags neither change page nor get
 * consumed. setScanScroll flips the flag, which starts out true.
 */
package upzy.oil.renlarex.com.oil_app.common.base.viewpage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ForbidSlidViewPager extends ViewPager {
    //禁止滑动开关，默认为能滑动
    private boolean isCanScroll = true;

    public ForbidSlidViewPager(Context context) {
        super(context);
    }

    public ForbidSlidViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //设置设置滑动
        return isCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        //设置设置滑动
        return isCanScroll && super.onTouchEvent(ev);
    }

    public void setScanScroll(boolean canScroll) {
        isCanScroll = canScroll;
    }
}
