// Stand-in for BaseRecyclerViewAdapterHelper 2.x (MultiItemEntity): a small replacement written from the
// app's call sites, because no package registry here serves that library.
package com.chad.library.adapter.base.entity;

/** An item whose view type is getItemType(). */
public interface MultiItemEntity {
    int getItemType();
}
