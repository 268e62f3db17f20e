package com.zenvotia.dichegou.view.RecyclerView.Interface;

/**
 * A list item that can head a group under a letter; ViewUtil.setRvItemHead draws the letter.
 */
public interface ItemHoverInterface {

    /** True for the first item of its group, which gets a header above it. */
    boolean isShowTitle();

    /** The group's header text, e.g. "B". */
    String getTitle();
}
