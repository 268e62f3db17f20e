/*
 * Shows a paged, filterable list of the staff member's clients, in a pre-sale or after-sale
 * variant chosen by the stored user "type". initView picks the spinner option lists by type and
 * wires the three filter spinners, row clicks, pull-to-refresh and load-more, then loads page 1.
 * Every load goes through getList. It reads the shared filter fields buss_status, up_time and sort
 * plus the page counter, posts to urlBefore when type is 1 and to urlAfter otherwise, and then
 * replaces or appends rows in clientBeanList, which the adapter shows. Long-pressing a row voids
 * that client through deleteCus, and returning from ClientAddActivity with RESULT_OK reloads the
 * list.
 */
package com.zenvotia.dichegou.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.activity.ClientAddActivity;
import com.zenvotia.dichegou.activity.ClientAfterDetailActivity;
import com.zenvotia.dichegou.activity.ClientDetailActivity;
import com.zenvotia.dichegou.activity.ClientSearchActivity;
import com.zenvotia.dichegou.adapter.ClientAdapter;
import com.zenvotia.dichegou.base.ApiResBean;
import com.zenvotia.dichegou.base.BaseFragment;
import com.zenvotia.dichegou.base.NetUtil;
import com.zenvotia.dichegou.bean.ClientBean;
import com.zenvotia.dichegou.bean.DelCusBean;
import com.zenvotia.dichegou.utils.DefaultParser;
import com.zenvotia.dichegou.utils.LogUtil;
import com.zenvotia.dichegou.utils.LoginOutUtils;
import com.zenvotia.dichegou.utils.ScreenUtil;
import com.zenvotia.dichegou.utils.UserUtil;
import com.zenvotia.dichegou.view.IosAlertDialog;
import com.zenvotia.dichegou.view.SdEmptyView;
import com.zenvotia.dichegou.view.nicespinner.NiceSpinner;
import com.yzs.yzsbaseactivitylib.dialog.ProgressDialog;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class ClientFragment extends BaseFragment {
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.nice_spinner_status)
    NiceSpinner niceSpinnerStatus;
    @BindView(R.id.nice_spinner_time)
    NiceSpinner niceSpinnerTime;
    @BindView(R.id.nice_spinner_sort)
    NiceSpinner niceSpinnerSort;
    @BindView(R.id.rv_client)
    RecyclerView rvClient;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Read once in initView; 1 selects the pre-sale option lists, detail screen and url, and any
     * other value selects the after-sale ones.
     */
    private int type;
    /**
     * Page number sent with each request; getList sets it to 1 on refresh, increments it on
     * load-more and steps it back after a failed load-more.
     */
    private int page = 1;
    /**
     * Request code that onActivityResult matches to recognise a return from ClientAddActivity.
     */
    private int REQ_ADD_CLIENT = 111;
    /**
     * Backing list shared with clientAdapter, so changes to it are shown after
     * notifyDataSetChanged; it is created together with the adapter, only when no adapter exists
     * yet.
     */
    private List<ClientBean> clientBeanList;
    private ClientAdapter clientAdapter;
    private String TAG = getClass().getSimpleName();
    private List<String> dataStatus;
    private List<String> dataTimes;
    private List<String> dataSort;

    private String urlBefore = "staffMine/cus/beforeList";///售前
    private String urlAfter = "staffMine/cus/afterList";///售后
    /**
     * -1 means no filter, and getList then omits the matching parameter. Any other value is the
     * chosen spinner position, so picking the third status entry (position 2) sends buss_status=2.
     */
    private int buss_status = -1;
    private int up_time = -1;
    private int sort = -1;

    /**
     * Creates the fragment with an empty arguments bundle; no state is passed in.
     */
    public static ClientFragment newInstance() {
        Bundle args = new Bundle();
        ClientFragment fragment = new ClientFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns false so the base class shows no toolbar; the layout's own rlBar acts as the top
     * bar.
     */
    @Override
    public boolean showToolBar() {
        return false;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fg_client;
    }

    @Override
    protected boolean immersionEnabled() {
        return true;
    }

    /**
     * Tints the status and navigation bars mainBlue while immersion is enabled.
     */
    @Override
    protected void immersionInit(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.mainBlue)
                .navigationBarColor(R.color.mainBlue);
    }

    /**
     * Holds the binding returned by ButterKnife.bind in initView.
     */
    Unbinder unbinder;
    @BindView(R.id.rl_bar)
    RelativeLayout rlBar;

    @Override
    protected void initView(View rootView) {
        // Binding must come first, because every @BindView field stays null until this call.
        unbinder = ButterKnife.bind(this, rootView);
        ///顶部栏下移状态栏的高度
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlBar.getLayoutParams();
        // A top margin equal to the status bar height keeps rlBar below the immersive status bar.
        params.setMargins(0, ScreenUtil.getStatusBarHeight(), 0, 0);
        rlBar.setLayoutParams(params);
        type = UserUtil.getUserInfoIntVal("type");
        // The status options differ by type, the time options are the same in both branches, and
        // the sort lists differ only in their last two entries. The position of an entry is the
        // value sent, so the order of each list matters.
        if (type == 1) {
            dataStatus = new LinkedList<>(Arrays.asList("全部", "H级", "A级", "B级", "C级", "订单", "成交", "战败", "休眠", "进入售后"));
            dataTimes = new LinkedList<>(Arrays.asList("全部", "今天", "昨天", "明天", "逾期", "未来3天", "未来7天"));
            dataSort = new LinkedList<>(Arrays.asList("全部", "最后修改倒序", "最后修改正序", "创建时间倒序", "创建时间正序", "跟进时间倒序", "跟进时间正序"));
        } else {
            dataStatus = new LinkedList<>(Arrays.asList("全部", "忠诚", "普通", "流失"));
            dataTimes = new LinkedList<>(Arrays.asList("全部", "今天", "昨天", "明天", "逾期", "未来3天", "未来7天"));
            dataSort = new LinkedList<>(Arrays.asList("全部", "最后修改倒序", "最后修改正序", "创建时间倒序", "创建时间正序", "预计时间倒序", "预计时间正序"));
        }
        niceSpinnerStatus.attachDataSource(dataStatus);
        // Position 0 clears the filter, and any other position is stored as is. The spinner then
        // shows the chosen entry, page goes back to 1, and the list reloads from the url for the
        // current type.
        niceSpinnerStatus.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull AdapterView<?> parent, @NonNull View view, int position, long id) {
                LogUtil.i("ClientFragment_择的跟进状态");
                if (position == 0) {
                    buss_status = -1;///查询全部
                } else {
                    buss_status = position;
                }
                niceSpinnerStatus.setText(dataStatus.get(position));
                page = 1;
                if (type == 1) {
                    getList(true, urlBefore);//售前
                } else {
                    LogUtil.i("ClientFragment_售后");
                    getList(true, urlAfter);
                }

            }
        });
        // Label shown until the user picks a status.
        niceSpinnerStatus.setText("跟进状态");

        niceSpinnerTime.attachDataSource(dataTimes);
        // Same handling as the status spinner, feeding up_time.
        niceSpinnerTime.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull AdapterView<?> parent, @NonNull View view, int position, long id) {
                LogUtil.i("择的跟进时间");
                if (position == 0) {
                    up_time = -1;///查询全部
                } else {
                    up_time = position;
                }
                niceSpinnerTime.setText(dataTimes.get(position));
                page = 1;
                if (type == 1) {
                    getList(true, urlBefore);//售前
                } else {
                    getList(true, urlAfter);
                }
            }
        });
        niceSpinnerTime.setText("跟进时间");

        niceSpinnerSort.attachDataSource(dataSort);
        // Same handling as the status spinner, feeding sort.
        niceSpinnerSort.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull AdapterView<?> parent, @NonNull View view, int position, long id) {
                LogUtil.i("择的客户排序");
                if (position == 0) {
                    sort = -1;///查询全部
                } else {
                    sort = position;
                }
                niceSpinnerSort.setText(dataSort.get(position));
                page = 1;
                if (type == 1) {
                    getList(true, urlBefore);//售前
                } else {
                    getList(true, urlAfter);
                }
            }
        });
        niceSpinnerSort.setText("客户排序");

        // The list, adapter and all listeners are set up only when no adapter exists yet;
        // otherwise the existing adapter is only told to redraw.
        if (clientAdapter == null) {
            clientBeanList = new ArrayList<>();
            clientAdapter = new ClientAdapter(clientBeanList);
            rvClient.setAdapter(clientAdapter);
            rvClient.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            // Asks for confirmation before voiding. The position captured here picks the row
            // whose bean is removed when the server confirms.
            clientAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    new IosAlertDialog(getContext()).builder()
                            .setMsg("作废该联系人不可恢复,确定要作废吗")
                            .setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    deleteCus(position);//作废客户
                                }
                            })
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .show();
                    // Returning true marks the long press as handled.
                    return true;
                }
            });
            clientAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Passes the row's cid and name; type decides whether the pre-sale or
                    // after-sale detail screen opens.
                    Intent intent = new Intent();
                    intent.putExtra("cid", clientBeanList.get(position).getCid());
                    intent.putExtra("name", clientBeanList.get(position).getName());
                    if (type == 1) {
                        intent.setClass(getContext(), ClientDetailActivity.class);
                    } else {
                        intent.setClass(getContext(), ClientAfterDetailActivity.class);
                    }
                    startActivity(intent);
                }
            });

            // Pull-to-refresh reloads page 1 with the current filters.
            refresh.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    if (type == 1) {
                        getList(true, urlBefore);//售前
                    } else {
                        getList(true, urlAfter);
                    }
                }
            });
            // Load-more asks getList for the page after the current one and appends the results.
            refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                    if (type == 1) {
                        getList(false, urlBefore);//售前
                    } else {
                        getList(false, urlAfter);
                    }
                }
            });
            // Shown by the adapter while clientBeanList is empty, for example after a failed
            // refresh.
            clientAdapter.setEmptyView(SdEmptyView.getNewInstance(getContext(), SdEmptyView.EmptyType.NoClient));
        } else {
            clientAdapter.notifyDataSetChanged();
        }

        // The first page is requested on every initView call, whichever branch above ran.
        if (type == 1) {
            getList(true, urlBefore);//售前
        } else {
            getList(true, urlAfter);
        }
        ///查询userinfo里是否有
        String name = UserUtil.getUserInfoStringVal("nickname");
        if (!StringUtils.isEmpty(name)) {
            tvName.setText(name);
        }
    }

    @Override
    protected void initLogic() {

    }

    /**
     * Add opens ClientAddActivity for a result so that a saved client triggers a reload; search
     * only passes type along.
     */
    @OnClick({R.id.iv_add, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                Intent intent = new Intent();
                intent.setClass(getContext(), ClientAddActivity.class);
                startActivityForResult(intent, REQ_ADD_CLIENT);
                break;
            case R.id.iv_search:
                Intent intent1 = new Intent();
                intent1.putExtra("type", type);///1售前,其他售后
                intent1.setClass(getContext(), ClientSearchActivity.class);
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads page 1 only when the add screen returned RESULT_OK; a cancelled add leaves the
        // list unchanged.
        if (requestCode == REQ_ADD_CLIENT && resultCode == Activity.RESULT_OK) {
            if (type == 1) {
                getList(true, urlBefore);//售前
            } else {
                getList(true, urlAfter);
            }
        }
    }

    ///刷新和取更多数据
    private void getList(boolean refresh, String url) {
        // Refresh sets page to 1 and load-more increments it, for example from 2 to 3. If that
        // load-more fails, onError steps page back to 2, so the next load-more asks for page 3
        // again.
        LogUtil.i("ClientFragment_getList:" + url);
        if (refresh) {
            page = 1;
        } else {
            page++;
        }
        // All values are sent as strings, each filter left at -1 is omitted, and
        // NetUtil.getTokenParams adds the token parameters.
        HttpParams params = new HttpParams();
        params.put("page", "" + page);
        if (buss_status != -1) {
            params.put("buss_status", "" + buss_status);
        }
        if (up_time != -1) {
            params.put("up_time", "" + up_time);
        }
        if (sort != -1) {
            params.put("sort", "" + sort);
        }
        LogUtil.i("客户主界面列表_参数:" + params.toString());
        // Each call opens its own progress dialog, and both callbacks dismiss it.
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.show("正在加载...");
        EasyHttp.post(url)
                .params(NetUtil.getTokenParams(params))
                .execute(new CallBackProxy<ApiResBean<List<ClientBean>>, List<ClientBean>>(new SimpleCallBack<List<ClientBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        progressDialog.dismiss();
                        // A failed refresh empties the list so the empty view appears; a failed
                        // load-more keeps the rows already shown.
                        if (refresh) {
                            clientBeanList.clear();
                            clientAdapter.notifyDataSetChanged();
                            // The prefix ClientFragment.this is needed because the parameter named
                            // refresh hides the field of the same name.
                            ClientFragment.this.refresh.finishRefresh();
                        } else {
                            page--;
                            ClientFragment.this.refresh.finishLoadmore();
                        }
                        LogUtil.i("客户界面,获取客户列表_onError:" + e.getMessage() + e.getCode());
                        Log.d(TAG, "onError: " + e.getMessage() + e.getCode());
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<ClientBean> clientBeans) {
                        LogUtil.i("客户界面,获取客户列表_onSuccess" + clientBeans.size());
                        progressDialog.dismiss();
                        // A refresh replaces the list and a load-more appends to it; finishRefresh
                        // and finishLoadmore end the layout's loading state.
                        if (refresh) {
                            clientBeanList.clear();
                            ClientFragment.this.refresh.finishRefresh();
                        } else {
                            ClientFragment.this.refresh.finishLoadmore();
                        }
                        clientBeanList.addAll(clientBeans);
                        clientAdapter.notifyDataSetChanged();
                    }
                }) {
                });
    }

    ///删除客户
    private void deleteCus(int position) {
        // Posts the cus_id of the row's bean to staffMine/cus/del. The reply string goes to
        // LoginOutUtils.getCode and is parsed into DelCusBean, and only code 200 removes the row.
        LogUtil.i("客户主界面列表_作废客户参数:position" + position);
        HttpParams params = new HttpParams();
        // The row is held by its bean, since the list may be refreshed before the reply.
        ClientBean voided = clientBeanList.get(position);
        params.put("cus_id", "" + voided.getCid());
        LogUtil.i("客户主界面列表_作废客户参数:" + params.toString());
        EasyHttp.post("staffMine/cus/del")
                .params(NetUtil.getTokenParams(params))
                .execute(new CallBackProxy<ApiResBean<String>, String>(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // On a failed request the error message is shown and the list is left
                        // untouched.
                        LogUtil.i("客户界面,删除客户_onError:" + e.getMessage() + e.getCode());
                        Log.d(TAG, "onError: " + e.getMessage() + e.getCode());
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String result) {
                        LogUtil.i("客户界面,删除客户_onSuccess");
                        LogUtil.i("delCusBean.getCode():" + result);
                        LoginOutUtils.getCode(result);
                        DefaultParser<DelCusBean> parser = new DefaultParser<>();
                        DelCusBean delCusBean = parser.parser(result, DelCusBean.class);
                        // Any code other than 200 shows a failure toast and keeps the row.
                        if (delCusBean.getCode() == 200) {
                            // Removal by object deletes the first element equal to voided. If a
                            // reload has since replaced the contents and no element matches, the
                            // list does not change.
                            clientBeanList.remove(voided);
                            clientAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showShort("作废失败");
                        }
                    }

                }) {
                });
    }

}
