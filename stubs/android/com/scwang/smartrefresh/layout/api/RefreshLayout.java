// Stand-in for SmartRefreshLayout 1.x (not served): the 1.x RefreshLayout type, a thin layer over
// the served 2.x kernel's RefreshLayout (io.github.scwang90:refresh-layout-kernel).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
