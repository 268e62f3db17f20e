/*
 * Shows the after-sale quotes passed in the "offer" argument as a list, lets a staff member share
 * any one of them, and adds quotes announced over EventBus to the end. newInstance stores the
 * bundle. initView binds the views, registers for events, and builds the list and adapter from the
 * bundle once. A share tap builds a path from the quote's aid and the current uid, passes it to
 * ShareUtils, and marks the "staffOffer" task. refreshList appends quotes, onDestroyView clears
 * the bound view, and onDestroy stops event delivery.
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
import com.zenvotia.dichegou.adapter.OfferAfterAdapter;
import com.zenvotia.dichegou.base.BaseFragment;
import com.zenvotia.dichegou.base.DcgApp;
import com.zenvotia.dichegou.bean.ClientAfterOfferBean;
import com.zenvotia.dichegou.bean.EventClientAfterOfferBean;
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

public class OfferAfterFragment extends BaseFragment
{
    /**
     * Set by OfferAfterFragment_ViewBinding when initView binds and set to null again by unbind in
     * onDestroyView, so it is only valid between those two calls.
     */
    @BindView(R.id.rv_item)
    RecyclerView rvItem;

    Unbinder unbinder;
    private List<ClientAfterOfferBean> afterOfferBeans;
    private OfferAfterAdapter offerAfterAdapter;

    public static OfferAfterFragment newInstance(Bundle bundle)
    {
        OfferAfterFragment fragment = new OfferAfterFragment();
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
        if (offerAfterAdapter == null)
        {
            afterOfferBeans = new ArrayList<>();

            if (getArguments() != null)
            {
                // The cast is unchecked: the "offer" value is taken to be a List of
                // ClientAfterOfferBean, and its items are copied into this fragment's own list.
                List<ClientAfterOfferBean> offer = (List<ClientAfterOfferBean>) getArguments().getSerializable("offer");
                afterOfferBeans.addAll(offer);
            }

            // The adapter holds this same list, so adding to afterOfferBeans and then notifying is
            // enough to show new rows.
            offerAfterAdapter = new OfferAfterAdapter(afterOfferBeans);

            SdEmptyView emptyView = SdEmptyView.getNewInstance(getContext(), SdEmptyView.EmptyType.Offer);
            offerAfterAdapter.setEmptyView(emptyView);

            rvItem.setAdapter(offerAfterAdapter);

            // SizeUtils.dp2px(5) converts 5dp to pixels for the screen density before the value
            // goes to ViewUtil.
            ViewUtil.setRecyclerViewList(getContext(), offerAfterAdapter, rvItem, SizeUtils.dp2px(5));
        }

        // This runs on every initView, so a rebuilt view also shows quotes that refreshList added
        // while the view was gone, because the event registration outlives the view.
        offerAfterAdapter.notifyDataSetChanged();

        //条目点击事件
        offerAfterAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener()
        {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
            {
                // position indexes afterOfferBeans directly, in the same order the adapter shows.
                if (view.getId() == R.id.tv_share)
                {
                    new ProgressDialog(getContext());

                    //获取报价的订单ID
                    int id = afterOfferBeans.get(position).getAid();
                    int uid = UserUtil.getUid();
                    LogUtil.i("售后分享小程序的路径:" + DcgApp.xiaoChengXuBaoJiaPATH + "?id=" + id + "&staff_uid=" + uid + "&type=2");

                    // For example, aid 12 and uid 7 give the path + "?id=12&staff_uid=7&type=2".
                    // OfferFragment builds the same path with type=1 for pre-sale quotes.
                    String path = DcgApp.xiaoChengXuBaoJiaPATH + "?id=" + id + "&staff_uid=" + uid + "&type=2";

                    new ShareUtils(getActivity()).getShareDetail(getActivity(), "offerAfter", id + "", uid + "", path, false);
                    // Called as soon as getShareDetail returns, keyed by the same quote id that
                    // went into the share path.
                    TodayTaskUtils.finishTask("staffOffer",id+"");
                }
            }
        });
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Each initView assigns a fresh Unbinder, so this clears the current view's binding.
        // Calling unbind a second time on the same one throws IllegalStateException.
        unbinder.unbind();
    }

    /**
     * MAIN delivery runs this on the UI thread, where changing the adapter's list and notifying it
     * is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(EventClientAfterOfferBean offerBean)
    {
        // Only event code 100 is handled. Any other code leaves the list unchanged.
        if (offerBean.getEventCode() == 100)
        {
            LogUtil.i("offerafterfragment_收到添加报价成功的消息");
            LogUtil.i("获取到的总价:" + offerBean.getData().getPrice_total());

            // The new quote goes to the end, and its title counts it. For example, with two quotes
            // already shown it lands at index 2 and is titled "第3次报价".
            afterOfferBeans.add(offerBean.getData());
            offerBean.getData().setTitle("第" + afterOfferBeans.size() + "次报价");
            offerAfterAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initLogic()
    {

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Pairs with the isRegistered check in initView, so one registration spans every view this
        // instance builds.
        EventBus.getDefault().unregister(this);
    }
}
