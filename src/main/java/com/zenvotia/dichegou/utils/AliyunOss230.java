package com.zenvotia.dichegou.utils;

import android.app.Activity;

import com.zenvotia.dichegou.base.DcgApp;
import com.zenvotia.dichegou.base.SdCallBack;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a local picture to the object store (base URL + "oss/"), one HTTP PUT of the object,
 * and answers its URL as str1 and its object name as str2, on the main thread.
 */
public class AliyunOss230 {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * One upload at a time, so the callbacks arrive in the order the uploads were started.
     */
    private static final ExecutorService UPLOADS = Executors.newSingleThreadExecutor();

    private final Activity activity;
    private String suffix;
    private String contentType = "application/octet-stream";

    public AliyunOss230(Activity activity) {
        this.activity = activity;
    }

    public void setFileTypeJpg() {
        suffix = ".jpg";
        contentType = "image/jpeg";
    }

    /**
     * Stores the file at localPath as dirPrefix + a new unique name.
     */
    public void uploadFile(String dirPrefix, final String localPath, final SdCallBack callBack) {
        final File file = new File(localPath);
        String type = suffix;
        if (type == null) {
            int dot = file.getName().lastIndexOf('.');
            type = dot < 0 ? "" : file.getName().substring(dot);
        }
        final String name = dirPrefix + UUID.randomUUID().toString().replace("-", "") + type;
        final String url = DcgApp.getBaseUrl() + "oss/" + name;
        UPLOADS.execute(new Runnable() {
            @Override
            public void run() {
                String error = null;
                try {
                    Request request = new Request.Builder().url(url)
                            .put(RequestBody.create(MediaType.parse(contentType), file)).build();
                    try (Response response = CLIENT.newCall(request).execute()) {
                        if (!response.isSuccessful()) {
                            error = "图片上传失败:" + response.code();
                        }
                    }
                } catch (Exception e) {
                    LogUtil.i("AliyunOss230_上传失败:" + e);
                    error = "图片上传失败";
                }
                final String msg = error;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (msg == null) {
                            callBack.onSuccess(url, name);
                        } else {
                            callBack.onFailure(msg);
                        }
                    }
                });
            }
        });
    }
}
