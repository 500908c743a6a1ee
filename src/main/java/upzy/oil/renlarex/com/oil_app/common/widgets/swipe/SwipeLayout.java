/*
 * Lets the user drag the first child, the content, to the left with a ViewDragHelper so the second
 * child, the menu, slides in after it. contentLeft holds the content's left edge. Drag callbacks
 * update it and move the menu, and onLayout reapplies it, so a layout pass keeps the current
 * offset. Touches reach the helper only while sliding is enabled. A release, or close(true),
 * starts a settle animation that computeScroll drives frame by frame. The children are read once
 * in onFinishInflate, so they must be inflated in the order content, then menu.
 */
package upzy.oil.renlarex.com.oil_app.common.widgets.swipe;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 侧滑菜单行：第一个子 View 为内容，第二个子 View 为菜单，菜单放在内容右侧，向左滑动露出。
 */
public class SwipeLayout extends FrameLayout {

    private final ViewDragHelper dragHelper;
    private View contentView;
    private View menuView;
    private int contentLeft;        // 内容当前的左边位置，0 为关闭，-菜单宽度 为打开
    private boolean enableSlide = true;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the content can be grabbed; the menu moves only by following the content's
                // right edge.
                return enableSlide && child == contentView;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return menuWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Keeps the left edge within [-menuWidth, 0]. With a 200 px menu, a drag to -260
                // stops at -200 and a drag to 30 stops at 0.
                return Math.max(-menuWidth(), Math.min(0, left));
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                // Saving the offset lets onLayout restore it, and layoutMenu keeps the menu's left
                // edge on the content's right edge.
                contentLeft = left;
                layoutMenu();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // Any leftward fling opens and any rightward fling closes. With no velocity it
                // opens past half the menu: with a 200 px menu and contentLeft -120, 120 > 100, so
                // it opens.
                boolean open = xvel < 0 || (xvel == 0 && -contentLeft > menuWidth() / 2);
                dragHelper.settleCapturedViewAt(open ? -menuWidth() : 0, 0);
                // Starts the frame loop; computeScroll keeps posting frames until settling ends.
                ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = getChildAt(0);
        menuView = getChildAt(1);
    }

    private int menuWidth() {
        // Uses the measured width, so this is 0 before the first measure pass and when there is no
        // second child.
        return menuView == null ? 0 : menuView.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (contentView == null) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        // The content is placed at contentLeft rather than 0, so a layout pass during a drag or
        // while open does not snap it shut.
        contentView.layout(contentLeft, 0, contentLeft + contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
        layoutMenu();
    }

    private void layoutMenu() {
        if (menuView == null || contentView == null) {
            return;
        }
        int menuLeft = contentView.getRight();
        // The menu spans the full height of this layout, not its own measured height.
        menuView.layout(menuLeft, 0, menuLeft + menuView.getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableSlide) {
            return super.onInterceptTouchEvent(ev);
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableSlide) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Once a drag is under way, the parent is told not to intercept the rest of the gesture,
        // so a scrolling container cannot take it over.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Returning true keeps the rest of the gesture coming here, so the helper sees the moves
        // and the final up event.
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * 收起菜单。
     *
     * @param smooth true 为动画收起
     */
    public void close(boolean smooth) {
        if (contentView == null) {
            return;
        }
        if (smooth) {
            if (dragHelper.smoothSlideViewTo(contentView, 0, 0)) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            // Ends any running settle before the offset is reset, so the animation cannot move the
            // content after it has been set to 0.
            dragHelper.abort();
            contentLeft = 0;
            requestLayout();
        }
    }

    /**
     * 是否允许侧滑；关闭时同时收起菜单。
     */
    public void setEnableSlide(boolean enableSlide) {
        this.enableSlide = enableSlide;
        if (!enableSlide) {
            close(false);
        }
    }
}
