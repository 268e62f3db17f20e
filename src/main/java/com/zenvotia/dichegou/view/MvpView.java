/*
 * Empty marker interface that view contracts such as ConversationView extend.
 */
package com.zenvotia.dichegou.view;

public interface MvpView {
}
