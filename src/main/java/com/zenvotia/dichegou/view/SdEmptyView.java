/*
 * Placeholder shown when a list has no data: an inflated picture and message chosen by an
 * EmptyType. Both constructors inflate the layout and look up the two child views. The factory
 * then calls setPicType, which stores the type and runs setPicRes to fill in the image and text.
 * setText can overwrite the message afterwards.
 */
package com.zenvotia.dichegou.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvotia.dichegou.R;

public class SdEmptyView extends RelativeLayout {
    private TextView tvText;
    private ImageView ivPic;
    private Context context;
    private TypedArray attrs;
    private EmptyType emptyType;

    /**
     * Each constant selects one picture and message pair in setPicRes; nothing else reads it.
     */
    public enum EmptyType {
          /**
         * 4s店搜索
         */
        DealerSearch,


        /**
         * 暂无客户
         */
        NoClient,

        /**
         * 在售车型为空
         */
        MoDel,

        /**
         * 添加福利内容为空
         */
        Welfare, /**
         * 添加服务内容为空
         */
        Serve,
        /**
         * 报价方案
         */
        Offer,
        /**
         * 跟进记录
         */
        Follow,

        /**
         * 雷达
         */
        Radar,
        /**
         * 互动
         */
        HuDong

    }


    /**
     * Builds the view in code and applies the given type right away, so the caller gets a fully
     * filled placeholder.
     */
    public static SdEmptyView getNewInstance(Context context, EmptyType emptyType) {
        SdEmptyView sdItem = new SdEmptyView(context);
        sdItem.setPicType(emptyType);
        return sdItem;
    }

    public SdEmptyView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Inflated from XML, this path sets no type, so the view keeps the layout's own image and text
     * until setPicType is called.
     */
    public SdEmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = context.obtainStyledAttributes(attrs, R.styleable.SdItem);
        this.attrs.recycle();
        initView();
    }


    /**
     * Safe to call on an existing view to switch its type, since initView has already looked up
     * ivPic and tvText in either constructor.
     */
    public void setPicType(SdEmptyView.EmptyType emptyType) {
        this.emptyType = emptyType;
        setPicRes();
    }

    /**
     * Because setPicRes also calls this, any custom text must be set after setPicType, or it will
     * be overwritten.
     */
    public void setText(String text) {
        tvText.setText(text);
    }

    /**
     * The lookups below need R.layout.view_empty to contain tv_text and iv_pic, or setText and
     * setPicRes fail with a null view.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_empty, this);
        tvText = findViewById(R.id.tv_text);
        ivPic = findViewById(R.id.iv_pic);
    }


    /**
     * Switching on a null emptyType throws NullPointerException, so this must only run after a
     * type has been stored, as setPicType ensures.
     */
    private void setPicRes() {
        switch (emptyType) {
            case DealerSearch:
                ivPic.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_search_no_data));
                setText("没找到您所在的4S店,请致电 010-55501234");
                break;
            case NoClient:
                ivPic.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_no_client));
                setText("您还没有客户");
                break;
            case MoDel:
                ivPic.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_model_no_data));
                setText("目前还没有在售车型");
                break;
            case Welfare:
                ivPic.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_welfare_no_data));
                setText("目前还没有添加福利");
                break;
            case Serve:
                ivPic.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_serve_no_data));
                setText("目前还没有服务项目");
                break;
            // Offer, Follow, Radar and HuDong reuse the Serve picture and differ only in their
            // message.
            case Offer:
                ivPic.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_serve_no_data));
                setText("暂无报价方案");
                break;
            case Follow:
                ivPic.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_serve_no_data));
                setText("暂无跟进记录");
                break;
            case Radar:
                ivPic.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_serve_no_data));
                setText("暂无排序");
                break;
            case HuDong:
                ivPic.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_serve_no_data));
                setText("暂无互动");
                break;
            default:
                break;
        }
    }

}
