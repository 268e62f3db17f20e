/*
 * Shows news list entries in one of two layouts chosen by getType: 1 for a single picture and 5
 * for three pictures. Both layouts fill title, creation time and read count, and every image goes
 * through PubImgUtil.loadItemImg.
 */
package com.zenvotia.dichegou.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.bean.NewsListBean;
import com.zenvotia.dichegou.utils.PubImgUtil;

import java.util.List;

public class NewsListAdapter extends BaseQuickAdapter<NewsListBean,BaseViewHolder> {
    public NewsListAdapter(@Nullable List<NewsListBean> data) {
        // No layout id is given here because the delegate below chooses one per type.
        super(data);
        setMultiTypeDelegate(new MultiTypeDelegate<NewsListBean>() {
            @Override
            protected int getItemType(NewsListBean entity) {
                return entity.getType();
            }
        });

        // Only types 1 and 5 are registered, matching the two cases handled in convert.
        getMultiTypeDelegate().registerItemType(1,R.layout.item_news)
                .registerItemType(5,R.layout.item_news_three_pic);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsListBean item) {
            switch(helper.getItemViewType()){
                // 普通模式
                case 1:
                    helper.setText(R.id.tv_title,item.getTitle()) // 设置标题
                    .setText(R.id.tv_create_time,item.getCreate_time()) // 创建时间
                    .setText(R.id.tv_look_num,item.getReadNumStr());
                    // The single-picture layout takes its image from getPic.
                    PubImgUtil.loadItemImg(item.getPic(),helper.getView(R.id.iv_pic));
                    break;
                // 三个图片
            case 5:
                // 设置标题
                helper.setText(R.id.tv_title,item.getTitle())
                    .setText(R.id.tv_create_time,item.getCreate_time()) // 创建时间
                    .setText(R.id.tv_look_num,item.getReadNumStr());

                // The three image slots are filled only when at least three addresses exist, and
                // any beyond the third are ignored. For example, 4 pictures show the first three,
                // while 2 pictures load none.
                if(item.getPics().size()>=3){
                    PubImgUtil.loadItemImg(item.getPics().get(0),helper.getView(R.id.iv_0));
                    PubImgUtil.loadItemImg(item.getPics().get(1),helper.getView(R.id.iv_1));
                    PubImgUtil.loadItemImg(item.getPics().get(2),helper.getView(R.id.iv_2));
                }

                break;
        }
    }
}
