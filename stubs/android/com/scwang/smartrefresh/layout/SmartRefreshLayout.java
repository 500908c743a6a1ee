// Stand-in for SmartRefreshLayout 1.x (not served): the 1.x SmartRefreshLayout as a thin layer
// over the served 2.x kernel (io.github.scwang90:refresh-layout-kernel 2.0.5), which does the
// work. The 2.x kernel has no built-in header (1.x had one), so the classics header
// (refresh-header-classics) is set as the default; without a header autoRefresh never refreshes.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    static {
        setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
    }

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The 1.x form: the listener is called with this layout as its 1.x RefreshLayout. */
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener(listener == null ? null : layout -> listener.onRefresh(this));
        return this;
    }
}
