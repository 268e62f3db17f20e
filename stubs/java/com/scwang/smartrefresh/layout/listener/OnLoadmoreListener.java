// Stand-in for SmartRefreshLayout 1.0.x (listener.OnLoadmoreListener): a small replacement written
// from the app's call sites, because no package registry here serves that library.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
