package com.zenvotia.dichegou.event;

import java.util.Observable;

/**
 * Friendship changes of the IM account, for its observers.
 */
public class FriendshipEvent extends Observable {

    private static FriendshipEvent instance = new FriendshipEvent();

    private FriendshipEvent() {
    }

    public static FriendshipEvent getInstance() {
        return instance;
    }

    /**
     * Starts afresh for a new login.
     */
    public void init() {
        deleteObservers();
    }
}
