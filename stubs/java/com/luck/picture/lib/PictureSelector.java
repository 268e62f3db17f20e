// Stand-in for PictureSelector (com.luck.picture.lib). No registry here serves that library, so
// this is a small replacement: the system image picker is used, and the returned content Uris are
// copied into the app's cache dir so callers get plain local file paths.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class PictureSelector {
    private static Context appContext;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        if (activity != null) appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    /**
     * The mimeType argument is ignored, and the returned model always asks the system picker for
     * images; the library uses this value to choose between images, video and audio in its own
     * album screen.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity);
    }

    /** The picked images as local files (content Uris are copied into cacheDir/picture_selector). */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> out = new ArrayList<>();
        if (data == null) return out;
        Set<Uri> uris = new LinkedHashSet<>();
        // The library reads its own selection list from extras of the result intent. Here the
        // picks come from the intent's ClipData and data Uri instead, merged in pick order with
        // duplicates dropped.
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri u = clip.getItemAt(i).getUri();
                if (u != null) uris.add(u);
            }
        }
        if (data.getData() != null) uris.add(data.getData());
        int n = 0;
        for (Uri u : uris) {
            String scheme = u.getScheme();
            if (scheme == null) {
                out.add(new LocalMedia(u.toString()));
            } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                out.add(new LocalMedia(u.getPath()));
            } else {
                LocalMedia m = copy(u, n++);
                if (m != null) out.add(m);
            }
        }
        return out;
    }

    private static LocalMedia copy(Uri uri, int index) {
        Context c = context();
        if (c == null) {
            Log.w("PictureSelector", "no context to read " + uri);
            return null;
        }
        ContentResolver cr = c.getContentResolver();
        String mime = null;
        try {
            mime = cr.getType(uri);
        } catch (RuntimeException ignored) {
        }
        String ext = mime == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
        File dir = new File(c.getCacheDir(), "picture_selector");
        if (!dir.isDirectory() && !dir.mkdirs()) return null;
        File f = new File(dir, System.currentTimeMillis() + "_" + index + "." + (ext == null ? "jpg" : ext));
        try (InputStream in = cr.openInputStream(uri); OutputStream os = new FileOutputStream(f)) {
            if (in == null) return null;
            byte[] buf = new byte[16 * 1024];
            for (int r; (r = in.read(buf)) != -1; ) os.write(buf, 0, r);
        } catch (Exception e) {
            Log.w("PictureSelector", "cannot copy " + uri, e);
            f.delete();
            return null;
        }
        return new LocalMedia(f.getAbsolutePath());
    }

    private static Context context() {
        if (appContext != null) return appContext;
        try {   // after a process restart create() has not run yet
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app instanceof Context) appContext = (Context) app;
        } catch (Exception ignored) {
        }
        return appContext;
    }
}
