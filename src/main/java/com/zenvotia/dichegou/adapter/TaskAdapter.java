/*
 * Feeds a ListView of today's tasks. Each row shows a task name, a done/target count and a button
 * whose look and click action depend on the task. Rows are recycled through the convertView tag,
 * which holds a ButterKnife ViewHolder, so getView must reset every button property it changes.
 * Clicking the button opens a screen or starts a share according to the task type, and some
 * branches also report the task as finished through TodayTaskUtils.
 */
package com.zenvotia.dichegou.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.activity.AddCheapModelActivity;
import com.zenvotia.dichegou.activity.AddServeActivity;
import com.zenvotia.dichegou.activity.NewsListActivity;
import com.zenvotia.dichegou.activity.PosterListActivity;
import com.zenvotia.dichegou.base.DcgApp;
import com.zenvotia.dichegou.bean.TodayTaskBean;
import com.zenvotia.dichegou.utils.ShareUtils;
import com.zenvotia.dichegou.utils.TodayTaskUtils;
import com.zenvotia.dichegou.utils.UserUtil;

import java.util.List;

public class TaskAdapter extends BaseAdapter {
    private List<TodayTaskBean.DataBean.ListBean> list;
    private Context context;

    public TaskAdapter(List<TodayTaskBean.DataBean.ListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled view is offered. Its holder is stored as the
        // tag and read back on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_task, null, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        final TodayTaskBean.DataBean.ListBean item = list.get(position);
        holder.tvTitleTask.setText(item.getName());
        // Progress reads done over target, e.g. 2 of 3 shows "2/3".
        holder.tvHaveDone.setText(item.getDone_num() + "/" + item.getTarget_num());
        // Only exact equality marks the task complete: the button is then greyed, disabled and
        // labelled as done; otherwise it is blue, enabled and labelled to go. Both branches set
        // all four properties so a recycled row does not keep the previous task's state.
        if (item.getDone_num() == item.getTarget_num()) {
            holder.btnToDo.setBackgroundResource(R.drawable.shape_register_gray);
            holder.btnToDo.setEnabled(false);
            holder.btnToDo.setText("已完成");
            holder.btnToDo.setTextColor(Color.parseColor("#878688"));
        } else {
            holder.btnToDo.setBackgroundResource(R.drawable.shape_register_blue);
            holder.btnToDo.setEnabled(true);
            holder.btnToDo.setText("去完成");
            holder.btnToDo.setTextColor(Color.parseColor("#ffffff"));
        }
        // A new listener is set on every bind so that it captures this row's item; types outside 1
        // to 4 do nothing.
        holder.btnToDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (item.getType()) {
                    case 1:
                        context.startActivity(new Intent(context, NewsListActivity.class));
                        break;
                    case 2:
                        // The base of the share path depends on whether the user type is 1 or any
                        // other value, and the query carries the current uid as both staff and
                        // sharer.
                        String pathStaffCar = UserUtil.getUserInfoIntVal("type")==1?DcgApp.xiaoChengXuCardPATH:DcgApp.xiaoChengXuCardShouHouPATH;
                        ShareUtils shareUtils = new ShareUtils(context);
                        String sharePath = pathStaffCar + "?staff_uid=" + UserUtil.getUid() + "&share_uid=" + UserUtil.getUid();
                        shareUtils.getShareDetail(context, "staffCard", UserUtil.getUid() + "", UserUtil.getUid() + "", sharePath, false);
                        // The staffCard task is reported finished right after getShareDetail is
                        // called, within the same click.
                        TodayTaskUtils.finishTask("staffCard", UserUtil.getUid() + "");
                        break;
                    case 3:
                        // 用户类型 1 添加优惠车型，其余添加服务
                        int type = UserUtil.getUserInfoIntVal("type");
                        Intent intent = new Intent();
                        if (type == 1) {
                            intent.setClass(context, AddCheapModelActivity.class);
                            TodayTaskUtils.finishTask("disModel", UserUtil.getUid() + "");
                        } else {
                            intent.setClass(context, AddServeActivity.class);
                            TodayTaskUtils.finishTask("service", UserUtil.getUid() + "");
                        }
                        // The matching task key, disModel or service, is reported before the
                        // screen opens.
                        context.startActivity(intent);
                        break;
                    case 4:
                        context.startActivity(new Intent(context, PosterListActivity.class));
                        break;
                }
            }
        });
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.tv_title_task)
        TextView tvTitleTask;
        @BindView(R.id.tv_have_done)
        TextView tvHaveDone;
        @BindView(R.id.btn_to_do)
        Button btnToDo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
