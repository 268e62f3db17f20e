/*
 * Shows a grid of three poster templates, each a drawable with a caption, and opens the poster
 * detail screen for the tapped one. The base activity asks for the layout id and toolbar through
 * the overridden hooks and then calls initView. initView binds the views, builds the list, and
 * attaches the adapter and click handler. The detail screen gets only the tapped index, so its
 * meaning rests on the order of the list built here.
 */
package com.zenvotia.dichegou.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.adapter.PosterListAdapter;
import com.zenvotia.dichegou.bean.PosterListBean;
import com.yzs.yzsbaseactivitylib.yzsbase.YzsBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 海报列表
 */

public class PosterListActivity extends YzsBaseActivity {
    @BindView(R.id.gv_list)
    GridView gvList;
    private List<PosterListBean> posterListBeanList;
    private PosterListAdapter posterListAdapter;


    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    protected void initTitle(TextView tv_toolbar_title, TextView tv_toolbar_middle, ImageView iv_toolbar_back) {
        // Only the title text is set; the middle text and back icon keep whatever the base
        // activity gives them.
        tv_toolbar_title.setText("创意海报");
    }

    @Override
    public void initView() {
        // Must run before gvList is used, since binding is what sets that field.
        ButterKnife.bind(this);
        posterListBeanList = new ArrayList<>();
        // Order here fixes each cell's index: tapping the third cell sends position 2, the "新车上市"
        // entry.
        posterListBeanList.add(new PosterListBean(R.drawable.ic_poster2_list, "喜提新车"));
        posterListBeanList.add(new PosterListBean(R.drawable.ic_poster1_list, "钜惠来袭"));
        posterListBeanList.add(new PosterListBean(R.drawable.ic_poster3_list, "新车上市"));
        posterListAdapter = new PosterListAdapter(this, posterListBeanList);
        gvList.setAdapter(posterListAdapter);

        gvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Only the int index travels in the intent, not the bean, so the detail screen
                // must map it back on its own.
                intent.putExtra("position", position);
                intent.setClass(mContext, PosterDetailActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_poster_list;
    }
}
