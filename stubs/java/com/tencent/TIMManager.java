// Stand-in for the TIM SDK (Tencent IM, pre-4.0 API), which can't be had here with its cloud
// service. Plain in-process code written from the app's call sites: one device, no server.
package com.tencent;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK entry point (process singleton): login state, listeners, push settings and the
 * in-memory conversations (one per type and peer).
 *
 * Stand-in only, for runs and tests (the service's side):
 * deliverMessage / deliverTextMessage (a message from a peer arrives), forceOffline.
 *
 * All callbacks run on the main thread.
 */
public class TIMManager {
    /** login with an empty identifier or userSig. */
    public static final int ERR_INVALID_LOGIN = 70001;
    /** a call that needs a logged-in user was made with nobody logged in. */
    public static final int ERR_NOT_LOGGED_IN = 6100;
    /** a null or malformed argument. */
    public static final int ERR_INVALID_PARAM = 6101;
    /** a local file could not be read. */
    public static final int ERR_IO = 6102;

    private static final TIMManager INSTANCE = new TIMManager();
    private static Handler mainHandler;

    private volatile String loginUser;
    private TIMUserStatusListener userStatusListener;
    private TIMOfflinePushSettings pushSettings;
    private TIMOfflinePushListener pushListener;
    private final List<TIMMessageListener> messageListeners =
            new CopyOnWriteArrayList<TIMMessageListener>();
    private final Map<String, TIMConversation> conversations =
            new LinkedHashMap<String, TIMConversation>();
    private Application watchedApp;
    private int startedActivities;

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts watching whether the app is in the foreground (again for a new Application object, as
     * each test of a JVM gets one).
     */
    public void init(Context context) {
        if (context == null) return;
        Context app = context.getApplicationContext();
        Context appContext = app != null ? app : context;
        if (appContext instanceof Application && appContext != watchedApp) {
            watchedApp = (Application) appContext;
            startedActivities = 0;
            watchedApp.registerActivityLifecycleCallbacks(new ForegroundWatcher());
        }
    }

    /** Ignored: the stand-in does not log. */
    public void setLogLevel(TIMLogLevel level) {
    }

    public void disableAutoReport() {
    }

    /** Always 0 (there is only this environment). */
    public int getEnv() {
        return 0;
    }

    /**
     * Fails with ERR_INVALID_LOGIN when the identifier or userSig is empty; otherwise the user is
     * logged in at once and cb.onSuccess follows on the main thread.
     */
    public void login(int sdkAppId, TIMUser user, String userSig, final TIMCallBack cb) {
        final String id = user == null ? null : user.getIdentifier();
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(userSig)) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (cb != null) cb.onError(ERR_INVALID_LOGIN, "identifier or userSig is empty");
                }
            });
            return;
        }
        loginUser = id;
        post(new Runnable() {
            @Override
            public void run() {
                if (cb != null) cb.onSuccess();
            }
        });
    }

    /** Always succeeds, even when nobody is logged in. Stored messages are kept. */
    public void logout(final TIMCallBack cb) {
        loginUser = null;
        post(new Runnable() {
            @Override
            public void run() {
                if (cb != null) cb.onSuccess();
            }
        });
    }

    /** The logged-in user's identifier, or null. */
    public String getLoginUser() {
        return loginUser;
    }

    public void setUserStatusListener(TIMUserStatusListener listener) {
        userStatusListener = listener;
    }

    public void configOfflinePushSettings(TIMOfflinePushSettings settings) {
        pushSettings = settings;
    }

    public void setOfflinePushListener(TIMOfflinePushListener listener) {
        pushListener = listener;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) messageListeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    /** The conversation with peer, created empty if needed. */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        if (type == null) type = TIMConversationType.C2C;
        if (peer == null) peer = "";
        String key = key(type, peer);
        TIMConversation conv = conversations.get(key);
        if (conv == null) {
            conv = new TIMConversation(type, peer);
            conversations.put(key, conv);
        }
        return conv;
    }

    /** The C2C conversations that have messages, the one with the newest message first. */
    public List<TIMConversation> getConversationList() {
        List<TIMConversation> out = new ArrayList<TIMConversation>();
        for (TIMConversation c : conversations.values()) {
            if (c.getType() == TIMConversationType.C2C && !c.isEmpty()) out.add(c);
        }
        Collections.sort(out, new Comparator<TIMConversation>() {
            @Override
            public int compare(TIMConversation a, TIMConversation b) {
                long x = a.lastOrder();
                long y = b.lastOrder();
                return x < y ? 1 : (x > y ? -1 : 0);
            }
        });
        return out;
    }

    /**
     * Deletes the conversation's messages (and draft), so it leaves the list until a new message
     * arrives. False if there was no such conversation.
     */
    public boolean deleteConversation(TIMConversationType type, String peer) {
        if (type == null || peer == null) return false;
        TIMConversation conv = conversations.get(key(type, peer));
        if (conv == null) return false;
        conv.clear();
        return true;
    }

    // ---- stand-in only: the service's side, for runs and tests ----

    /**
     * A message from peer arrives: it is stored, unread, in the C2C conversation with peer, then
     * the message listeners get it (onNewMessages), and, if the app is in the background with a
     * user logged in and push enabled, the offline push listener gets a TIMOfflinePushNotification.
     * Runs on the main thread (at once when called there).
     */
    public void deliverMessage(final String peer, final TIMMessage msg) {
        if (TextUtils.isEmpty(peer) || msg == null) throw new IllegalArgumentException("peer and msg are needed");
        answer(new Runnable() {
            @Override
            public void run() {
                deliverNow(peer, msg);
            }
        });
    }

    /** deliverMessage of a one-text-element message; returns that message. */
    public TIMMessage deliverTextMessage(String peer, String text) {
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        msg.addElement(elem);
        deliverMessage(peer, msg);
        return msg;
    }

    /** The account logged in elsewhere: logs the user out and calls onForceOffline. */
    public void forceOffline() {
        answer(new Runnable() {
            @Override
            public void run() {
                loginUser = null;
                if (userStatusListener != null) userStatusListener.onForceOffline();
            }
        });
    }

    /** True while at least one activity of the app is started. */
    boolean isAppInForeground() {
        return startedActivities > 0;
    }

    private void deliverNow(String peer, TIMMessage msg) {
        TIMConversation conv = getConversation(TIMConversationType.C2C, peer);
        msg.markIncoming(conv, peer);
        conv.addIncoming(msg);
        List<TIMMessage> list = new ArrayList<TIMMessage>();
        list.add(msg);
        for (TIMMessageListener l : messageListeners) {
            if (l.onNewMessages(list)) break;
        }
        TIMOfflinePushSettings settings = pushSettings;
        if (pushListener != null && loginUser != null && !isAppInForeground()
                && (settings == null || settings.isEnabled())) {
            Uri sound = settings == null ? null : settings.getC2cMsgRemindSound();
            TIMUserProfile p = TIMFriendshipManager.getInstance().cachedProfile(peer, false);
            String title = p != null && !p.getNickName().isEmpty() ? p.getNickName() : peer;
            pushListener.handleNotification(new TIMOfflinePushNotification(peer, title, summary(msg), sound));
        }
    }

    /** A one-line text for a message, for the push. */
    static String summary(TIMMessage msg) {
        TIMElem e = msg.getElement(0);
        if (e instanceof TIMTextElem) return ((TIMTextElem) e).getText();
        if (e instanceof TIMImageElem) return "[图片]";
        if (e instanceof TIMSoundElem) return "[语音]";
        if (e instanceof TIMCustomElem) return ((TIMCustomElem) e).getDesc();
        return "";
    }

    /** The conversations map's key for a type and peer. */
    private static String key(TIMConversationType type, String peer) {
        return type.name() + ":" + peer;
    }

    // ---- threading helpers for the stand-in ----

    private static synchronized Handler main() {
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        return mainHandler;
    }

    /** Runs r on the main thread, on a later turn of its loop. */
    static void post(Runnable r) {
        main().post(r);
    }

    /** Runs r now if this is the main thread, else posts it there. */
    static void answer(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else post(r);
    }

    /** Runs r on a new background thread. */
    static void background(Runnable r) {
        Thread t = new Thread(r, "tim-stand-in");
        t.setDaemon(true);
        t.start();
    }

    private class ForegroundWatcher implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (startedActivities > 0) startedActivities--;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
