/*
 * Overlays tips views on a target View. showTips looks up a host through findHost with wrapping
 * allowed, then reuses the view tagged with the type or inflates a new full-size one. It makes
 * that view visible and brings it to the front. hideTips looks up the host without wrapping and
 * removes the tagged view. Different types can coexist on one host; the most recently shown is
 * drawn on top.
 */
package upzy.oil.renlarex.com.oil_app.common.tips;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * 在目标 View 上盖一层提示，同一种提示在同一个目标上只有一份。
 * 目标是 FrameLayout / RelativeLayout（如 RefreshView）时，提示视图直接铺满放进目标里；
 * 其他 View 第一次显示提示时换成一个 {@link TipsContainer}（占用目标原来的位置和布局参数），目标和提示都放进容器。
 */
public class TipsUtils {

    private TipsUtils() {
    }

    /**
     * 显示提示，返回提示视图（可从中找按钮等）。
     */
    public static View showTips(View targetView, TipsType tipsType) {
        // Null only when the target is neither a FrameLayout nor a RelativeLayout and has no
        // parent to wrap it in.
        ViewGroup host = findHost(targetView, true);
        if (host == null) {
            // 目标还没放进界面（没有父 View），无处覆盖：只返回提示视图，不显示
            return LayoutInflater.from(targetView.getContext()).inflate(tipsType.layoutRes, null);
        }
        // The tag is the enum constant itself, so an existing view of this type is found and
        // reused.
        View tipsView = host.findViewWithTag(tipsType);
        if (tipsView == null) {
            // Inflated against the host but not attached; the explicit MATCH_PARENT params below
            // decide its size.
            tipsView = LayoutInflater.from(targetView.getContext()).inflate(tipsType.layoutRes, host, false);
            tipsView.setTag(tipsType);
            // 挡住下面目标 View 的点击
            tipsView.setClickable(true);
            // Full size so the tips view covers the whole host.
            host.addView(tipsView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        tipsView.setVisibility(View.VISIBLE);
        // Moving it to the end of the child order draws it above the target and any other tips.
        tipsView.bringToFront();
        return tipsView;
    }

    public static void hideTips(View targetView, TipsType tipsType) {
        ViewGroup host = findHost(targetView, false);
        if (host == null) {
            return;
        }
        View tipsView = host.findViewWithTag(tipsType);
        if (tipsView != null) {
            // Removed rather than hidden, so the next showTips inflates a new view; a container
            // created earlier stays in place.
            host.removeView(tipsView);
        }
    }

    // 放提示视图的 ViewGroup；wrap 为 false 时不新建容器
    private static ViewGroup findHost(View targetView, boolean wrap) {
        // These layouts can stack children, so the tips view goes straight into the target.
        if (targetView instanceof FrameLayout || targetView instanceof RelativeLayout) {
            return (ViewGroup) targetView;
        }
        // The target was already wrapped by an earlier showTips call.
        if (targetView.getParent() instanceof TipsContainer) {
            return (TipsContainer) targetView.getParent();
        }
        // hideTips never creates a container, and an unparented target cannot be wrapped.
        if (!wrap || targetView.getParent() == null) {
            return null;
        }
        TipsContainer container = new TipsContainer(targetView.getContext());
        ViewGroup parent = (ViewGroup) targetView.getParent();
        int index = parent.indexOfChild(targetView);
        ViewGroup.LayoutParams params = targetView.getLayoutParams();
        // The container takes the target's index and original layout params, so the parent lays it
        // out exactly where the target was (for example a weighted child of a LinearLayout keeps
        // its weight).
        parent.removeViewAt(index);
        parent.addView(container, index, params);
        // The target fills the container, beneath any tips added later.
        container.addView(targetView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return container;
    }
}
