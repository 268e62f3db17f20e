/*
 * Shows the pre-sale quotes passed in the "offer" argument as a list, lets a staff member share
 * one, and puts quotes announced over EventBus at the top. initView binds the views, registers
 * once for events, and builds the list and adapter from the bundle the first time only. A share
 * tap builds a type=1 path from the quote's oid and the current uid, passes it to ShareUtils under
 * "offerBefore", and marks the "staffOffer" task. refreshList adds new quotes, onDestroyView
 * unbinds, and onDestroy unregisters.
 */
package com.zenvotia.dichegou.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.adapter.OfferPreAdapter;
import com.zenvotia.dichegou.base.BaseFragment;
import com.zenvotia.dichegou.base.DcgApp;
import com.zenvotia.dichegou.bean.ClientPreOfferBean;
import com.zenvotia.dichegou.bean.EventClientPreOfferBean;
import com.zenvotia.dichegou.utils.LogUtil;
import com.zenvotia.dichegou.utils.ShareUtils;
import com.zenvotia.dichegou.utils.TodayTaskUtils;
import com.zenvotia.dichegou.utils.UserUtil;
import com.zenvotia.dichegou.view.SdEmptyView;
import com.zenvotia.dichegou.view.ViewUtil;
import com.yzs.yzsbaseactivitylib.dialog.ProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OfferFragment extends BaseFragment
{
    /**
     * Valid only between the bind in initView and the unbind in onDestroyView.
     */
    @BindView(R.id.rv_item)
    RecyclerView rvItem;

    Unbinder unbinder;
    private List<ClientPreOfferBean> preOfferBeans;
    private OfferPreAdapter offerPreAdapter;

    public static OfferFragment newInstance(Bundle bundle)
    {
        OfferFragment fragment = new OfferFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutRes()
    {
        return R.layout.fg_business;
    }

    @Override
    protected void initView(View inflate)
    {
        unbinder = ButterKnife.bind(this, inflate);
        // This registration is undone only in onDestroy, not in onDestroyView, so a rebuilt view
        // finds it in place.
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }

        // The list and the adapter are built once per fragment instance, even if initView runs
        // again.
        if (offerPreAdapter == null)
        {
            preOfferBeans = new ArrayList<>();
            if (getArguments() != null)
            {
                // Unchecked cast: the "offer" value is taken to be a List of ClientPreOfferBean,
                // and it is copied into preOfferBeans rather than shared with the bundle.
                List<ClientPreOfferBean> offer = (List<ClientPreOfferBean>) getArguments().getSerializable("offer");
                preOfferBeans.addAll(offer);
            }

            // The adapter keeps preOfferBeans itself, so changes made to that list show up after a
            // notify.
            offerPreAdapter = new OfferPreAdapter(preOfferBeans);

            SdEmptyView emptyView = SdEmptyView.getNewInstance(getContext(), SdEmptyView.EmptyType.Offer);
            offerPreAdapter.setEmptyView(emptyView);

            rvItem.setAdapter(offerPreAdapter);

            ViewUtil.setRecyclerViewList(getContext(), offerPreAdapter, rvItem, SizeUtils.dp2px(5));
        }

        // Redraws on every initView, which covers quotes that arrived through refreshList while
        // the view was gone.
        offerPreAdapter.notifyDataSetChanged();

        //条目点击事件
        offerPreAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener()
        {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
            {
                if (view.getId() == R.id.tv_share)
                {
                    LogUtil.i("点击了分享按钮");

                    new ProgressDialog(getContext());

                    //获取报价的订单ID
                    int id = preOfferBeans.get(position).getOid();
                    int uid = UserUtil.getUid();
                    LogUtil.i("获取的报价ID:" + id);
                    // For example, oid 12 and uid 7 give the path + "?id=12&staff_uid=7&type=1".
                    String path = DcgApp.xiaoChengXuBaoJiaPATH + "?id=" + id + "&staff_uid=" + uid + "&type=1";

                    new ShareUtils(getActivity()).getShareDetail(getActivity(), "offerBefore", id + "", uid + "", path, false);

                    TodayTaskUtils.finishTask("staffOffer",id+"");
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(EventClientPreOfferBean offerBean)
    {
        // Only code 200 is handled. The after-sale list uses 100, so each list reacts only to its
        // own kind of added quote.
        if (offerBean.getEventCode() == 200)
        {
            LogUtil.i("offerfragment_收到添加报价成功的消息");
            LogUtil.i("获取到的总价:" + offerBean.getData().getPrice_total());

            // Inserted at index 0, so the newest quote shows first. Its title uses the size after
            // the insert: with three quotes shown, the new top row is titled "第4次报价".
            preOfferBeans.add(0, offerBean.getData());
            offerBean.getData().setTitle("第" + preOfferBeans.size() + "次报价");
            offerPreAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initLogic()
    {

    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Clears rvItem. A second unbind on the same Unbinder throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The only place registration ends, so events keep arriving while the view is destroyed
        // and rebuilt.
        EventBus.getDefault().unregister(this);
    }
}
