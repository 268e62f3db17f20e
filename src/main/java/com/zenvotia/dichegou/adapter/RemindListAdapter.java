/*
 * RecyclerView adapter for the remind list. It keeps the caller's list and context, inflates
 * item_remind for each holder, and binds the value text, creation time and a circle-cropped user
 * photo by position. MyViewHolder gets its view fields through ButterKnife, so a holder is usable
 * as soon as its constructor returns.
 */
package com.zenvotia.dichegou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.bean.RemindListBean;

import java.util.ArrayList;

public class RemindListAdapter extends RecyclerView.Adapter<RemindListAdapter.MyViewHolder> {
    private Context mContext;
    private ArrayList<RemindListBean.DataBean> list;
    public RemindListAdapter(ArrayList<RemindListBean.DataBean> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_remind, null, false);
        return new MyViewHolder(view);    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The list is read at bind time, so changes to the caller's list appear only after a
        // notify call on this adapter.
        RemindListBean.DataBean item = list.get(position);
        holder.tvContent.setText(item.getVal());
        holder.tvTime.setText(item.getCreate_time());
        Glide.with(mContext).load(item.getUser_photo()).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(holder.ivIcon);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown and onBindViewHolder is never asked
        // for one.
        return list == null ? 0 : list.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.v_divider)
        View vDivider;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
