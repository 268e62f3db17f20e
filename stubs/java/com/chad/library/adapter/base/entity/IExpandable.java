// Stand-in for BaseRecyclerViewAdapterHelper 2.x (IExpandable): a small replacement written from the
// app's call sites, because no package registry here serves that library.
package com.chad.library.adapter.base.entity;

import java.util.List;

/** An item with sub-items that BaseQuickAdapter.expand/collapse insert or remove below it. */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
