package com.zenvotia.dichegou.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenvotia.dichegou.R;

/**
 * Picture loading shared by the screens.
 */
public class PubImgUtil {

    private PubImgUtil() {
    }

    /**
     * Loads url into iv with Glide, centre-cropped; ic_default shows while loading and when the
     * url is empty or fails. Bound to the application context, so no activity lifecycle is needed.
     */
    public static void loadItemImg(String url, ImageView iv) {
        if (iv == null) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_default)
                .error(R.drawable.ic_default)
                .centerCrop();
        Glide.with(iv.getContext().getApplicationContext()).load(url).apply(options).into(iv);
    }
}
