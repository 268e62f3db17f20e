package com.zenvotia.dichegou.utils;

import android.app.Activity;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.zenvotia.dichegou.base.DcgApp;
import com.zenvotia.dichegou.base.SdCallBack;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Uploads a local picture with the OSS SDK to bucket "oss" of the endpoint at the backend's base URL
 * (path style: base URL + "oss/" + name), and answers its URL and its object name,
 * on the main thread.
 */
public class AliyunOss230 {

    private static final String BUCKET = "oss";
    /**
     * Placeholders: the backend's object store checks no keys.
     */
    private static final String PLACEHOLDER_ACCESS_KEY_ID = "placeholder-access-key-id";
    private static final String PLACEHOLDER_ACCESS_KEY_SECRET = "placeholder-access-key-secret";
    /**
     * One upload at a time, so the callbacks arrive in the order the uploads were started.
     */
    private static final ExecutorService UPLOADS = Executors.newSingleThreadExecutor();
    private static OSSClient client;
    private static String clientEndpoint;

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

    private static synchronized OSSClient client(String endpoint) {
        if (client == null || !endpoint.equals(clientEndpoint)) {
            client = new OSSClient(DcgApp.getAppContext(), endpoint, new OSSPlainTextAKSKCredentialProvider(
                    PLACEHOLDER_ACCESS_KEY_ID, PLACEHOLDER_ACCESS_KEY_SECRET), new ClientConfiguration());
            clientEndpoint = endpoint;
        }
        return client;
    }

    /**
     * Stores the file at localPath as dirPrefix + a new unique name.
     */
    public void uploadFile(String dirPrefix, final String localPath, final SdCallBack callBack) {
        File file = new File(localPath);
        String type = suffix;
        if (type == null) {
            int dot = file.getName().lastIndexOf('.');
            type = dot < 0 ? "" : file.getName().substring(dot);
        }
        final String name = dirPrefix + UUID.randomUUID().toString().replace("-", "") + type;
        String baseUrl = DcgApp.getBaseUrl();
        final String endpoint = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
        final ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType(contentType);
        UPLOADS.execute(new Runnable() {
            @Override
            public void run() {
                String error = null;
                String url = null;
                try {
                    OSSClient oss = client(endpoint);
                    oss.putObject(new PutObjectRequest(BUCKET, name, localPath, metadata));
                    url = oss.presignPublicObjectURL(BUCKET, name);
                } catch (Exception e) {
                    LogUtil.i("AliyunOss230_上传失败:" + e);
                    error = "图片上传失败";
                }
                final String msg = error;
                final String stored = url;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (msg == null) {
                            callBack.onSuccess(stored, name);
                        } else {
                            callBack.onFailure(msg);
                        }
                    }
                });
            }
        });
    }
}
