// Stand-in for SmartRefreshLayout 1.x (not served): the 1.x refresh listener, called by
// com.scwang.smartrefresh.layout.SmartRefreshLayout from the 2.x kernel's listener.
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
