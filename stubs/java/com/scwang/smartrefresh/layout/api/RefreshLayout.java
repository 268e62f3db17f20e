// Stand-in for SmartRefreshLayout 1.0.x (api.RefreshLayout): a small replacement written from the
// app's call sites, because no package registry here serves that library.
package com.scwang.smartrefresh.layout.api;

/** The layout handed to the refresh and load-more callbacks. */
public interface RefreshLayout {
}
