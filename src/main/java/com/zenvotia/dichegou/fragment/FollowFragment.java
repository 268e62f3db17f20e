/*
 * Shows a client's follow-up records in a RecyclerView, seeded from a serializable list in the
 * fragment arguments under the key "follow" and updated by EventBus events. initView binds the
 * views, registers with EventBus if not already registered, and builds the list, adapter and empty
 * view on its first run; later runs reuse them. refreshList, delivered on the main thread, inserts
 * new records into that same list and notifies the adapter. EventBus registration lasts until
 * onDestroy, while the view binding is released in onDestroyView.
 */
package com.zenvotia.dichegou.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.adapter.FollowPreAdapter;
import com.zenvotia.dichegou.base.BaseFragment;
import com.zenvotia.dichegou.bean.ClientPreFollowBean;
import com.zenvotia.dichegou.bean.EventClientPreFollowBean;
import com.zenvotia.dichegou.utils.LogUtil;
import com.zenvotia.dichegou.view.SdEmptyView;
import com.zenvotia.dichegou.view.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowFragment extends BaseFragment {

    @BindView(R.id.rv_item)
    RecyclerView rvItem;
    Unbinder unbinder;
    /**
     * Holds the records given to the adapter; refreshList inserts into this same list and then
     * notifies the adapter.
     */
    private List<ClientPreFollowBean> preFollowBeans;
    private FollowPreAdapter followPreAdapter;

    /**
     * If args are given, they must carry a serializable List of ClientPreFollowBean under
     * "follow", which initView reads.
     */
    public static FollowFragment newInstance(Bundle args) {
        FollowFragment fragment = new FollowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fg_follow;
    }

    @Override
    protected void initLogic() {

    }

    @Override
    protected void initView(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
        // The isRegistered check stops a second initView on the same instance, such as after the
        // view is recreated, from registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            LogUtil.i("FollowFragment_未注册EventBus");
            EventBus.getDefault().register(this);
        } else {
            LogUtil.i("FollowFragment_已经注册EventBus");

        }
        // The list, adapter, empty view and layout manager are set up only once per fragment
        // instance.
        if (followPreAdapter == null) {
            preFollowBeans = new ArrayList<>();
            if (getArguments() != null) {
                // The unchecked cast assumes every element stored under "follow" is a
                // ClientPreFollowBean.
                List<ClientPreFollowBean> followBeans = (List<ClientPreFollowBean>) getArguments().getSerializable("follow");
                preFollowBeans.addAll(followBeans);
            }
            followPreAdapter = new FollowPreAdapter(preFollowBeans);
            followPreAdapter.setEmptyView(SdEmptyView.getNewInstance(getContext(), SdEmptyView.EmptyType.Follow));
            rvItem.setAdapter(followPreAdapter);
            ViewUtil.setRecyclerViewList(getContext(), followPreAdapter, rvItem);
        }
        // Runs on every initView, so a recreated view redraws the kept records, including any
        // added by refreshList while the view was gone.
        followPreAdapter.notifyDataSetChanged();

    }

    /**
     * Main-thread delivery keeps list and adapter changes on the UI thread. Events with any other
     * code are ignored. Inserting at index 0 puts the newest record first, e.g. [A, B] plus C
     * becomes [C, A, B].
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(EventClientPreFollowBean bean) {
        // 300: a follow-up record was added
        if (bean.getEventCode() == 300) {
            LogUtil.i("followfragment_收到添加报价成功的消息_更新跟进记录");
            preFollowBeans.add(0, bean.getData());
            followPreAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the ButterKnife view references when the view is destroyed; the fragment instance
        // and its list outlive the view.
        unbinder.unbind();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when the fragment itself is destroyed, matching the once-per-instance
        // registration in initView.
        EventBus.getDefault().unregister(this);
    }
}
