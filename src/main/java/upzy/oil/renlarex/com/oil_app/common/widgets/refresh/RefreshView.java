/*
 * Lays out the content child shifted down by offset, with the header box directly above it and the
 * footer box directly below the view's bottom, so changing offset alone slides all three. Touch
 * handling uses content.canScrollVertically to decide when a drag past touch slop should pull the
 * header or footer. Moves are damped and clamped into offset, and the DragHander gets progress and
 * limit-crossing callbacks. On release the view either animates back to 0, or animates to the
 * spring height and sets refreshing or loading. That state blocks new drags until
 * onFinishFreshAndLoad animates back to 0.
 */
package upzy.oil.renlarex.com.oil_app.common.widgets.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 下拉刷新 / 上拉加载容器。布局里放一个内容子 View（如 RecyclerView），再用 setHeader / setFooter
 * 设置头尾。内容滑到顶后继续下拉露出头部，松手时超过头部的 limit 高度就停在 spring 高度并回调
 * onRefresh；滑到底后上拉同理回调 onLoadmore。数据回来后调用 onFinishFreshAndLoad 收起。
 */
public class RefreshView extends FrameLayout {

    private static final float DAMPING = 0.5f;
    private static final long ANIM_DURATION = 250;

    /**
     * Minimum movement in px, from the system configuration, before a move counts as a drag.
     */
    private final int touchSlop;
    private View content;
    private DragHander header;
    private DragHander footer;
    private View headerView;
    private View footerView;
    private FrameLayout headerBox;
    private FrameLayout footerBox;
    private OnFreshListener listener;

    private int offset;             // >0 露出头部，<0 露出尾部
    private boolean refreshing;
    private boolean loading;
    private boolean dragging;
    private boolean dragHeader;     // 本次拖动的是头部还是尾部
    /**
     * null means nothing has been reported yet in this drag, which forces the first onLimitDes
     * call.
     */
    private Boolean beyondLimit;    // 上次告诉 DragHander 的是否超过 limit 线
    private float downY;
    private float lastY;
    /**
     * offset is an int, so this float keeps the fractions of damped moves, e.g. two 0.5px moves
     * add up to 1px instead of 0 each.
     */
    private float dragOffset;       // 拖动中未取整的偏移
    private ValueAnimator animator;

    public RefreshView(Context context) {
        this(context, null);
    }

    public RefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // Only the first XML child becomes content; boxes added later by setHeader and
            // setFooter come after it.
            content = getChildAt(0);
        }
    }

    public void setHeader(DragHander header) {
        if (headerBox != null) {
            // Replacing a header removes the old box so only one header box is laid out.
            removeView(headerBox);
        }
        this.header = header;
        headerBox = new FrameLayout(getContext());
        addView(headerBox, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The box is passed as parent, and the returned view is what every later DragHander
        // callback receives.
        headerView = header.getView(LayoutInflater.from(getContext()), headerBox);
    }

    public void setFooter(DragHander footer) {
        if (footerBox != null) {
            removeView(footerBox);
        }
        this.footer = footer;
        footerBox = new FrameLayout(getContext());
        addView(footerBox, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footerView = footer.getView(LayoutInflater.from(getContext()), footerBox);
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    /**
     * 结束刷新和加载，收起头尾。
     */
    public void onFinishFreshAndLoad() {
        // Only the side that was actually busy gets onFinishAnim.
        if (refreshing && header != null) {
            header.onFinishAnim();
        }
        if (loading && footer != null) {
            footer.onFinishAnim();
        }
        refreshing = false;
        loading = false;
        // Also runs when neither side was busy; animateTo returns early if the offset is already
        // 0.
        animateTo(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        if (content != null) {
            // The content keeps its measured height and is only shifted by offset.
            content.layout(0, offset, width, offset + content.getMeasuredHeight());
        }
        if (headerBox != null) {
            // The header's bottom edge sits at offset, so at 0 it lies just above the view and
            // slides in as offset grows.
            headerBox.layout(0, offset - headerBox.getMeasuredHeight(), width, offset);
        }
        if (footerBox != null) {
            // The footer's top sits at height plus offset, so a negative offset lifts it into view
            // from the bottom.
            footerBox.layout(0, height + offset, width, height + offset + footerBox.getMeasuredHeight());
        }
        // 其余子 View（如 TipsUtils 放进来的提示）铺满
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != content && child != headerBox && child != footerBox) {
                child.layout(0, 0, width, height);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While refreshing or loading, every touch goes straight to the content and no new drag
        // can start.
        if (content == null || refreshing || loading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(ev.getY());
                break;
            default:
                break;
        }
        // Returning true takes the gesture away from the content once a drag starts, and the
        // remaining events arrive in onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (content == null || refreshing || loading) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                // Claiming DOWN keeps MOVE events coming when no child consumed the gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Until the slop is passed in a valid direction, moves are consumed without moving
                // anything.
                if (!dragging && !checkStartDrag(ev.getY())) {
                    return true;
                }
                // DAMPING halves finger travel, e.g. a 100px drag moves the offset by 50px.
                moveBy((ev.getY() - lastY) * DAMPING);
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Only a real drag is released, so a tap changes nothing.
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    // 内容已到顶（到底）且方向对时开始拖动头部（尾部）
    private boolean checkStartDrag(float y) {
        float dy = y - downY;
        // canScrollVertically(-1) false means the content is at its top; the header needs a
        // downward move beyond slop, and the footer needs the mirror case at the bottom.
        if (dy > touchSlop && header != null && !content.canScrollVertically(-1)) {
            startDrag(true, y);
        } else if (dy < -touchSlop && footer != null && !content.canScrollVertically(1)) {
            startDrag(false, y);
        }
        return dragging;
    }

    private void startDrag(boolean isHeader, float y) {
        // Stops any running return animation so the drag continues from the current offset, which
        // dragOffset takes over.
        cancelAnim();
        dragging = true;
        dragHeader = isHeader;
        beyondLimit = null;
        lastY = y;
        dragOffset = offset;
        if (isHeader) {
            header.onPreDrag(headerView);
        } else {
            footer.onPreDrag(footerView);
        }
    }

    private void moveBy(float dy) {
        DragHander hander = dragHeader ? header : footer;
        View view = dragHeader ? headerView : footerView;
        int max = hander.getDragMaxHeight(view);
        float newOffset = dragOffset + dy;
        if (dragHeader) {
            // Header offsets stay within 0..max, unbounded above when max is 0, e.g. max 200 turns
            // 250 into 200, and pushing back up stops at 0 instead of exposing the footer.
            newOffset = Math.max(0, max > 0 ? Math.min(newOffset, max) : newOffset);
        } else {
            // Mirror rule for the footer, which stays within -max..0.
            newOffset = Math.min(0, max > 0 ? Math.max(newOffset, -max) : newOffset);
        }
        dragOffset = newOffset;
        setOffset((int) newOffset);
        // The exposed height is passed as a positive number for both sides.
        hander.onDropAnim(view, Math.abs(offset));
        // An offset of 0 never counts as beyond, even when the limit is 0.
        boolean beyond = Math.abs(offset) >= hander.getDragLimitHeight(view) && offset != 0;
        // onLimitDes fires only when the beyond flag flips, not on every move.
        if (beyondLimit == null || beyondLimit != beyond) {
            beyondLimit = beyond;
            hander.onLimitDes(view, beyond);
        }
    }

    private void release() {
        DragHander hander = dragHeader ? header : footer;
        View view = dragHeader ? headerView : footerView;
        // Decided by the last move; a drag released before any move leaves null, which counts as
        // not beyond.
        if (Boolean.TRUE.equals(beyondLimit)) {
            int spring = hander.getDragSpringHeight(view);
            // The footer stops at a negative offset, e.g. spring 120 parks the header at 120 and
            // the footer at -120.
            animateTo(dragHeader ? spring : -spring);
            // Called as the spring animation starts, before the outside listener hears about the
            // refresh or load.
            hander.onStartAnim();
            if (dragHeader) {
                refreshing = true;
                if (listener != null) {
                    listener.onRefresh();
                }
            } else {
                loading = true;
                if (listener != null) {
                    listener.onLoadmore();
                }
            }
        } else {
            animateTo(0);
        }
    }

    private void setOffset(int newOffset) {
        // Layout is requested only when the integer offset changes, since onLayout is what moves
        // the children.
        if (offset != newOffset) {
            offset = newOffset;
            requestLayout();
        }
    }

    private void animateTo(int target) {
        cancelAnim();
        // When already at the target, no animator is created and the field stays null.
        if (offset == target) {
            return;
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(ANIM_DURATION);
        // Every frame goes through setOffset, so the layout follows the animation.
        animator.addUpdateListener(animation -> setOffset((int) animation.getAnimatedValue()));
        animator.start();
    }

    private void cancelAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animation so no further layout requests come from a detached view.
        cancelAnim();
        super.onDetachedFromWindow();
    }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    /**
     * 头部 / 尾部。高度单位 px：max 为最多能拖出的高度（0 为不限），limit 为松手触发的线，spring 为刷新时停留的高度。
     */
    public interface DragHander {
        /**
         * 把头（尾）布局放进 rootViewGroup，返回作为拖动视图的 View。
         */
        View getView(LayoutInflater inflater, ViewGroup rootViewGroup);

        int getDragMaxHeight(View rootView);

        int getDragLimitHeight(View rootView);

        int getDragSpringHeight(View rootView);

        /**
         * Called once at the start of each drag, before any onDropAnim.
         */
        void onPreDrag(View rootView);

        /**
         * 拖动中，dy 为当前露出的高度。
         */
        void onDropAnim(View rootView, int dy);

        /**
         * 越过（upORdown 为 true）或退回 limit 线时调用。
         */
        void onLimitDes(View rootView, boolean upORdown);

        /**
         * Called on a release past the limit line, alongside the spring animation.
         */
        void onStartAnim();

        /**
         * Called from onFinishFreshAndLoad while this side is refreshing or loading.
         */
        void onFinishAnim();
    }
}
