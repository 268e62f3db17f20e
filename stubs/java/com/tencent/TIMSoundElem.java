// Stand-in for the TIM SDK (Tencent IM, pre-4.0 API), which can't be had here with its cloud
// service. Plain in-process code written from the app's call sites: one device, no server.
package com.tencent;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A voice clip: the bytes (setData) or a local file (setPath), and the duration in seconds.
 * getSound answers the bytes, reading the file if only a path was given.
 */
public class TIMSoundElem extends TIMElem {
    private byte[] data;
    private String path = "";
    private long duration;

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setPath(String path) {
        this.path = path == null ? "" : path;
    }

    /** Seconds. */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** Seconds. */
    public long getDuration() {
        return duration;
    }

    public void getSound(final TIMValueCallBack<byte[]> cb) {
        if (cb == null) return;
        final byte[] bytes = data;
        if (bytes != null) {
            TIMManager.answer(new Runnable() {
                @Override
                public void run() {
                    cb.onSuccess(bytes);
                }
            });
            return;
        }
        TIMManager.background(new Runnable() {
            @Override
            public void run() {
                try {
                    final byte[] read = readFile(path);
                    TIMManager.post(new Runnable() {
                        @Override
                        public void run() {
                            cb.onSuccess(read);
                        }
                    });
                } catch (final IOException e) {
                    TIMManager.post(new Runnable() {
                        @Override
                        public void run() {
                            cb.onError(TIMManager.ERR_IO, "cannot read sound: " + e.getMessage());
                        }
                    });
                }
            }
        });
    }

    static byte[] readFile(String path) throws IOException {
        if (path == null || path.isEmpty()) throw new IOException("no data and no path");
        InputStream in = new FileInputStream(path);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Sound;
    }
}
