/*
 * Renders an article body as a sequence of blocks, each a ContentListBean whose type selects one
 * of three layouts: 1 for rich text, 2 for a picture with an optional caption, and 3 for a video
 * with a thumbnail. The constructor installs a MultiTypeDelegate that reads getType, and convert
 * switches on the resulting view type to fill the matching views. Text and captions are parsed as
 * HTML before display.
 */
package com.zenvotia.dichegou.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.base.DcgApp;
import com.zenvotia.dichegou.bean.ContentListBean;
import com.zenvotia.dichegou.utils.PubImgUtil;

import java.util.List;

// 资讯详情
public class NewsDetailAdapter extends BaseQuickAdapter<ContentListBean,BaseViewHolder> {
    /**
     * No layout id is passed here because the delegate supplies one per type; type values other
     * than 1 to 3 have no registered layout.
     */
    public NewsDetailAdapter(@Nullable List<ContentListBean> data) {
        super(data);
        //1:文字图文
        //2:图片
        //3:视频
        setMultiTypeDelegate(new MultiTypeDelegate<ContentListBean>() {
            @Override
            protected int getItemType(ContentListBean entity) {
                //根据你的实体类来判断布局类型
                return entity.getType();
            }
        });
        // Each number returned by getItemType is paired with its layout here, and the switch in
        // convert uses the same three numbers.
        getMultiTypeDelegate()
                .registerItemType(1, R.layout.item_news_detail_text)
                .registerItemType(2,R.layout.item_news_detail_pic)
                .registerItemType(3,R.layout.item_news_detail_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContentListBean item) {
        // The view type equals the item's getType value, so each case touches only the view ids of
        // its own layout.
        switch (helper.getItemViewType()){
            // 显示文字图文
            case 1:
                // 文字图文 content富文本
                TextView tvText = helper.getView(R.id.tv_newsDetailText);
                // Html.fromHtml turns the markup in content into styled text; for example,
                // "<b>x</b>" shows a bold x.
                tvText.setText(Html.fromHtml(item.getContent())); // 显示富文本
                break;
            // 图片显示
            case 2:
                // 图片描述
                if(!TextUtils.isEmpty(item.getContent_desc())){
                    // The caption is shown and filled only when content_desc is non-empty, and
                    // hidden otherwise.
                    helper.setGone(R.id.tv_newsDetailPic,true);
                    TextView tvPic = helper.getView(R.id.tv_newsDetailPic);
                    tvPic.setText(Html.fromHtml(item.getContent_desc())); // 显示描述
                } else {
                    helper.setGone(R.id.tv_newsDetailPic,false);
                }

                // 图片
                if(TextUtils.isEmpty(item.getContent())){
                    // With no picture address the method returns right after the caption has been
                    // handled, so no Glide request is made for this row.
                    return;
                }
                // 设置图片
                RequestOptions options = new RequestOptions()
                        .fitCenter()
                        .error(R.drawable.ic_default);
                // Scaled with fitCenter, with ic_default shown on error. The request uses the
                // application context.
                Glide.with(DcgApp.getAppContext()) // 获得上下文
                        .load(item.getContent()) // 加载图片
                        .apply(options) // 设置属性
                        .into((ImageView) helper.getView(R.id.iv_newsDetailPic));
                break;
            // 视频
            case 3:
                // 显示视频
                JZVideoPlayerStandard videoplayer = helper.getView(R.id.videoplayer_newsDetailVideo);
                // Passes content as the video address, together with content_desc.
                videoplayer.setUp(item.getContent(), 1, item.getContent_desc());
                // The thumbnail is loaded from video_thumb into the player's own thumbImageView
                // through PubImgUtil.
                PubImgUtil.loadItemImg(item.getVideo_thumb(),videoplayer.thumbImageView);

                break;
        }
    }
}
