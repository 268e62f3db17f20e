/*
 * ListView-style adapter for poster templates. Each row is inflated from rv_poster_list, and its
 * image and title views are cached in a ViewHolder stored as the row's tag, so recycled rows skip
 * findViewById. Each row shows the poster's title and its background drawable.
 */
package com.zenvotia.dichegou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.bean.PosterListBean;

import java.util.List;

public class PosterListAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private List<PosterListBean> posterListBeanList;
    /**
     * The list is kept by reference and read directly by getCount, getItem and getView, so it must
     * not be null.
     */
    public PosterListAdapter(Context context,List<PosterListBean> posterListBeanList){
        this.posterListBeanList=posterListBeanList;
        layoutInflater=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return posterListBeanList.size();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return posterListBeanList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null){
            // Inflated without a parent, so the holder is created and tagged only when no recycled
            // view is supplied.
            convertView=layoutInflater.inflate(R.layout.rv_poster_list,null);
            holder=new ViewHolder();
            // 初始化
            holder.imageView=convertView.findViewById(R.id.iv_bg);
            holder.textView=convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        }else{
            // A recycled row reuses the holder stored in its tag.
            holder=(ViewHolder)convertView.getTag();
        }

        // 设置控件属性
        PosterListBean posterListBean=posterListBeanList.get(position);
        // A null entry leaves the row showing whatever it held before.
        if(posterListBean!=null){
            holder.textView.setText(posterListBean.getTitle());
            // getBg supplies a drawable resource id, which is set directly on the image view.
            holder.imageView.setImageResource(posterListBean.getBg());
        }

        return convertView;
    }


    /**
     * Caches the two child views of one row so they are looked up once per inflated view.
     */
    class ViewHolder{
        ImageView imageView;
        TextView textView;
    }

}
