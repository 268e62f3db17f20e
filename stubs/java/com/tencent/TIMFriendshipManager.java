// Stand-in for the TIM SDK (Tencent IM, pre-4.0 API), which can't be had here with its cloud
// service. Plain in-process code written from the app's call sites: one device, no server.
package com.tencent;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Profiles. The user's own nickname and face URL are what setNickName / setFaceUrl stored (they
 * may be set before login). Other users' profiles come from the app's server replacement:
 * GET &lt;dcg.baseUrl&gt;tim/profiles?ids=a,b answering [{"identifier","nickname","faceUrl"}],
 * where dcg.baseUrl is a system property (default http://127.0.0.1:8765/).
 */
public class TIMFriendshipManager {
    static final String DEFAULT_BASE_URL = "http://127.0.0.1:8765/";

    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    private volatile String nickName = "";
    private volatile String faceUrl = "";
    private final Map<String, TIMUserProfile> fetched = new ConcurrentHashMap<String, TIMUserProfile>();

    private TIMFriendshipManager() {
    }

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /** Stores the own nickname; cb.onSuccess follows on the main thread. */
    public void setNickName(String nick, TIMCallBack cb) {
        nickName = nick == null ? "" : nick;
        succeed(cb);
    }

    /** Stores the own face URL; cb.onSuccess follows on the main thread. */
    public void setFaceUrl(String url, TIMCallBack cb) {
        faceUrl = url == null ? "" : url;
        succeed(cb);
    }

    /**
     * One profile per id, in order, on the main thread. Fields are never null. The logged-in
     * user's own id gets the stored nickname / face URL (the server's where none was set). When
     * the server can't be reached, the other ids get profiles with only the identifier. Fails with
     * ERR_NOT_LOGGED_IN when nobody is logged in and ERR_INVALID_PARAM for a null list.
     */
    public void getUsersProfile(List<String> ids, final TIMValueCallBack<List<TIMUserProfile>> cb) {
        if (cb == null) return;
        final String me = TIMManager.getInstance().getLoginUser();
        if (ids == null || me == null) {
            TIMManager.post(new Runnable() {
                @Override
                public void run() {
                    if (me == null) cb.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                    else cb.onError(TIMManager.ERR_INVALID_PARAM, "ids is null");
                }
            });
            return;
        }
        final List<String> wanted = new ArrayList<String>(ids);
        TIMManager.background(new Runnable() {
            @Override
            public void run() {
                Map<String, TIMUserProfile> server = wanted.isEmpty()
                        ? new HashMap<String, TIMUserProfile>() : fetch(wanted);
                fetched.putAll(server);
                final List<TIMUserProfile> out = new ArrayList<TIMUserProfile>();
                for (String id : wanted) {
                    TIMUserProfile p = server.get(id);
                    if (p == null) p = new TIMUserProfile(id, "", "");
                    out.add(id != null && id.equals(me) ? own(me, p) : p);
                }
                TIMManager.post(new Runnable() {
                    @Override
                    public void run() {
                        cb.onSuccess(out);
                    }
                });
            }
        });
    }

    // ---- used by the stand-in itself ----

    /** Own profile for self, else the last profile fetched for id (or null). */
    TIMUserProfile cachedProfile(String id, boolean self) {
        if (id == null) return null;
        TIMUserProfile p = fetched.get(id);
        if (!self) return p;
        return own(id, p != null ? p : new TIMUserProfile(id, "", ""));
    }

    private TIMUserProfile own(String id, TIMUserProfile server) {
        String nick = nickName.isEmpty() ? server.getNickName() : nickName;
        String face = faceUrl.isEmpty() ? server.getFaceUrl() : faceUrl;
        return new TIMUserProfile(id, nick, face);
    }

    private static void succeed(final TIMCallBack cb) {
        if (cb == null) return;
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess();
            }
        });
    }

    /** Profiles by identifier from the server; empty on any failure. */
    private static Map<String, TIMUserProfile> fetch(List<String> ids) {
        Map<String, TIMUserProfile> out = new HashMap<String, TIMUserProfile>();
        HttpURLConnection conn = null;
        try {
            String base = System.getProperty("dcg.baseUrl", DEFAULT_BASE_URL);
            if (!base.endsWith("/")) base += "/";
            StringBuilder q = new StringBuilder();
            for (String id : ids) {
                if (q.length() > 0) q.append(',');
                q.append(URLEncoder.encode(id == null ? "" : id, "UTF-8"));
            }
            conn = (HttpURLConnection) new URL(base + "tim/profiles?ids=" + q).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setRequestProperty("Accept", "application/json");
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) return out;
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) body.write(buf, 0, n);
            } finally {
                in.close();
            }
            JSONArray array = new JSONArray(new String(body.toByteArray(), "UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.optJSONObject(i);
                if (o == null) continue;
                String id = str(o, "identifier");
                out.put(id, new TIMUserProfile(id, str(o, "nickname"), str(o, "faceUrl")));
            }
        } catch (Exception e) {
            out.clear();
        } finally {
            if (conn != null) conn.disconnect();
        }
        return out;
    }

    private static String str(JSONObject o, String key) {
        return o.isNull(key) ? "" : o.optString(key, "");
    }
}
