package com.zenvotia.dichegou.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.blankj.utilcode.util.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;
import com.yzs.yzsbaseactivitylib.dialog.ProgressDialog;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.base.DcgApp;

/**
 * Shares business cards, articles, quotes and posters to WeChat through the Umeng share SDK, and
 * toasts the outcome. Sharing needs an Activity: a context that is none toasts "分享失败".
 */
public class ShareUtils {

    private final Context context;

    public ShareUtils(Context context) {
        this.context = context;
    }

    /**
     * Shares a mini-program card to a WeChat chat. path is the page with its query, as built by
     * the caller (e.g. "pages/card/card?staff_uid=7"). type picks the title: "staffCard",
     * "news", "offerBefore" or "offerAfter"; id and uid are only logged. With flag true the title
     * carries the staff's nickname.
     */
    public void getShareDetail(Context context, String type, String id, String uid, String path, boolean flag) {
        Activity activity = activityOf(context, this.context);
        LogUtil.i("ShareUtils_小程序分享:" + type + " id=" + id + " uid=" + uid + " path=" + path);
        if (activity == null) {
            ToastUtils.showShort("分享失败");
            return;
        }
        String title = titleOf(activity, type);
        if (flag) {
            title = UserUtil.getUserInfoStringVal("nickname") + "的名片";
        }
        UMMin min = new UMMin(DcgApp.getBaseUrl());
        min.setTitle(title);
        min.setDescription(title);
        min.setThumb(appIcon(activity));
        min.setPath(path);
        min.setUserName(activity.getString(R.string.mini_program_user_name));
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(min)
                .setCallback(new ToastListener(null)).share();
    }

    /**
     * Shares the article page baseUrl + "page/news?id=..&uid=.." to WeChat Moments.
     */
    public void getShareNewsDetail(Context context, String type, String id, String uid) {
        Activity activity = activityOf(context, this.context);
        if (activity == null) {
            ToastUtils.showShort("分享失败");
            return;
        }
        UMWeb web = new UMWeb(DcgApp.getBaseUrl() + "page/news?id=" + id + "&uid=" + uid);
        web.setTitle(titleOf(activity, type));
        web.setDescription(activity.getString(R.string.app_name));
        web.setThumb(appIcon(activity));
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web)
                .setCallback(new ToastListener(null)).share();
    }

    /**
     * Shares bitmap as a picture to the platform. The dialog (shown by the caller, may be null) is
     * dismissed once the share starts or ends, or at once when there is nothing to share.
     */
    public static void sharebitmap(Activity activity, Bitmap bitmap, SHARE_MEDIA platform, ProgressDialog dialog) {
        if (activity == null || bitmap == null) {
            SocializeUtils.safeCloseDialog(dialog);
            ToastUtils.showShort("分享失败");
            return;
        }
        UMImage image = new UMImage(activity, bitmap);
        image.setThumb(new UMImage(activity, bitmap));
        new ShareAction(activity).setPlatform(platform).withMedia(image)
                .setCallback(new ToastListener(dialog)).share();
    }

    private static String titleOf(Context context, String type) {
        if ("staffCard".equals(type)) {
            return "我的名片";
        } else if ("news".equals(type)) {
            return "为您推荐一篇好文章";
        } else if ("offerBefore".equals(type)) {
            return "您的购车报价方案";
        } else if ("offerAfter".equals(type)) {
            return "您的售后报价方案";
        }
        return context.getString(R.string.app_name);
    }

    private static UMImage appIcon(Activity activity) {
        return new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_icon));
    }

    /** The first of the contexts that is, or wraps, an Activity; null if none. */
    private static Activity activityOf(Context... contexts) {
        for (Context c : contexts) {
            while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (c instanceof Activity) {
                return (Activity) c;
            }
        }
        return null;
    }

    /** Toasts the outcome and closes the optional progress dialog. */
    private static class ToastListener implements UMShareListener {
        private final Dialog dialog;

        ToastListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(dialog);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(dialog);
            ToastUtils.showShort("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            SocializeUtils.safeCloseDialog(dialog);
            LogUtil.i("ShareUtils_分享失败:" + (t == null ? "" : t.getMessage()));
            ToastUtils.showShort("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(dialog);
            ToastUtils.showShort("分享取消");
        }
    }
}
