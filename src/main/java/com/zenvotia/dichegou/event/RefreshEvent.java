package com.zenvotia.dichegou.event;

import java.util.Observable;

/**
 * Asks the observers of the IM data to refresh.
 */
public class RefreshEvent extends Observable {

    private static RefreshEvent instance = new RefreshEvent();

    private RefreshEvent() {
    }

    public static RefreshEvent getInstance() {
        return instance;
    }
}
