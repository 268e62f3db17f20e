package com.zenvotia.dichegou.event;

import java.util.Observable;

/**
 * Group changes of the IM account, for its observers.
 */
public class GroupEvent extends Observable {

    private static GroupEvent instance = new GroupEvent();

    private GroupEvent() {
    }

    public static GroupEvent getInstance() {
        return instance;
    }

    /**
     * Starts afresh for a new login.
     */
    public void init() {
        deleteObservers();
    }
}
