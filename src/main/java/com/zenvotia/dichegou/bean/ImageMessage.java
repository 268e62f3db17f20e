/*
 * Shows an image message in a chat bubble as a square, centre-cropped picture loaded by Glide from
 * the path of the message's first element, and builds outgoing image messages from a local file
 * path.
 */
package com.zenvotia.dichegou.bean;

import android.content.Context;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.adapter.ChatAdapter;
import com.zenvotia.dichegou.base.DcgApp;
import com.tencent.TIMImageElem;
import com.tencent.TIMMessage;

/**
 * 图片消息
 */
public class ImageMessage extends Message {

    public ImageMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * @param path 需要发送的图片的本地路径
     */
    public ImageMessage(String path) {
        message = new TIMMessage();
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(path);
        message.addElement(elem);
    }

    /**
     * The cast assumes element 0 is an image element, which MessageFactory guarantees by creating
     * this class only for Image messages.
     */
    private String getPath() {
        return ((TIMImageElem) message.getElement(0)).getPath();
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        // The bubble is filled only after clearView, and showStatus runs last, after the picture
        // view is added.
        clearView(viewHolder);
        ImageView imageView = new ImageView(DcgApp.getAppContext());
        // Converts 120 dp to pixels for this screen, e.g. 360 px at a density of 3.0; the view
        // gets that size in both directions.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, context.getResources().getDisplayMetrics());
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(DcgApp.getAppContext()).load(getPath()).into(imageView);
        getBubbleView(viewHolder).addView(imageView);
        showStatus(viewHolder);
    }

    @Override
    public String getSummary() {
        return DcgApp.getAppContext().getString(R.string.summary_image);
    }

    /**
     * save does nothing for image messages.
     */
    @Override
    public void save() {

    }
}
