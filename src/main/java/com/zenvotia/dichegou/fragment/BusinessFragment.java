/*
 * Lets the user edit a customer's list of business leads in a RecyclerView and save each one to
 * the server separately. initView reads the lead list and customer id from the fragment arguments
 * and builds the adapter once. One child-click listener then routes each tap: four fields are
 * picked from lazily built bottom menus, the model and the remark come back from other activities
 * through onActivityResult, and the save button checks the row and posts it through opeBefore.
 * Every menu or result writes into the shared businessBeanList and refreshes only the changed row.
 */
package com.zenvotia.dichegou.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.activity.EditInputActivity;
import com.zenvotia.dichegou.activity.SalesListActivity;
import com.zenvotia.dichegou.adapter.BusinessPreAdapter;
import com.zenvotia.dichegou.base.ApiResBean;
import com.zenvotia.dichegou.base.BaseFragment;
import com.zenvotia.dichegou.base.NetUtil;
import com.zenvotia.dichegou.bean.ClientPreBusinessBean;
import com.zenvotia.dichegou.utils.LoginOutUtils;
import com.zenvotia.dichegou.view.DialogBottomMenu;
import com.zenvotia.dichegou.view.DialogMenuClickListener;
import com.zenvotia.dichegou.view.ViewUtil;
import com.yzs.yzsbaseactivitylib.util.StringUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * description:商机编辑
 */
public class BusinessFragment extends BaseFragment {

    /**
     * Callers pass a Bundle whose "business" entry is a serializable List of ClientPreBusinessBean
     * and whose "cid" entry is the customer id; initView reads both.
     */
    public static BusinessFragment newInstance(Bundle bundle) {
        BusinessFragment fragment = new BusinessFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.rv_item)
    RecyclerView rvItem;
    Unbinder unbinder;
    private List<ClientPreBusinessBean> businessBeanList;
    private BusinessPreAdapter businessPreAdapter;
    private DialogBottomMenu typeDialog;
    private DialogBottomMenu buyNatureDialog;
    private DialogBottomMenu buyBadgetDialog;
    private DialogBottomMenu payTypeDialog;
    /**
     * Menu labels for the four pick fields; a label's list index plus one is the code stored on
     * the bean, so reordering these lists changes the saved codes.
     */
    private ArrayList<String> typeList = new ArrayList<>();
    private ArrayList<String> buyNatureList = new ArrayList<>();
    private ArrayList<String> buyBadgetList = new ArrayList<>();
    private ArrayList<String> payTypeList = new ArrayList<>();

    /**
     * Used both as the startActivityForResult request code and as the "type" extra, so the opened
     * activity and onActivityResult agree on which field is being edited.
     */
    public static final int REQ_INTENTION = 114;
    public static final int REQ_REMARK = 116;

    /**
     * Customer id from the arguments, sent as cus_id with every save; it stays 0 when no arguments
     * were given.
     */
    private int cid;
    // item the shared bottom menus currently edit
    private int editPosition;
    private String TAG = this.getClass().getSimpleName();

    @Override
    protected int getLayoutRes() {
        return R.layout.fg_business;
    }

    @Override
    protected void initLogic() {

    }

    @Override
    protected void initView(final View view) {
        unbinder = ButterKnife.bind(this, view);

        initDataList();

        // The list, the adapter and its click listener are built only once per fragment instance,
        // even if initView runs again.
        if (businessPreAdapter == null) {
            businessBeanList = new ArrayList<>();
            if (getArguments() != null) {
                // Unchecked cast: the "business" argument must hold a List of
                // ClientPreBusinessBean, or this fails at runtime.
                businessBeanList.addAll((List<ClientPreBusinessBean>) getArguments().getSerializable("business"));
                cid = getArguments().getInt("cid", 0);
            }
            businessPreAdapter = new BusinessPreAdapter(businessBeanList);
            rvItem.setAdapter(businessPreAdapter);
            ViewUtil.setRecyclerViewList(getContext(), businessPreAdapter, rvItem, SizeUtils.dp2px(5));

            // One listener serves every row and dispatches on the id of the tapped child view;
            // position is the adapter position of that row.
            businessPreAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                    Intent intent = new Intent();
                    if (view.getId() == R.id.rl_client_type) {
                        // The type menu and its listener are shared by all rows, so the row is
                        // recorded here and read back when a menu item is chosen.
                        editPosition = position;
                        // The menu is built on first use and reused afterwards; its listener must
                        // therefore use editPosition rather than this click's position.
                        if (typeDialog == null) {
                            typeDialog = new DialogBottomMenu(getContext(), typeList);
                            typeDialog.setMenuItemClickListener(new DialogMenuClickListener() {
                                @Override
                                public void onClickMenuItem(View menuView, int index, String menu) {
                                    // Stores the code, not the label: choosing "单位" at index 1
                                    // stores type 2, and 0 stays free to mean unset.
                                    businessBeanList.get(editPosition).setType(index + 1);
                                    businessPreAdapter.notifyItemChanged(editPosition);
                                    typeDialog.dismiss();
                                }
                            });
                        }
                        typeDialog.show();
                    } else if (view.getId() == R.id.rl_nature) {
                        editPosition = position;
                        if (buyNatureDialog == null) {
                            buyNatureDialog = new DialogBottomMenu(getContext(), buyNatureList);
                            buyNatureDialog.setMenuItemClickListener(new DialogMenuClickListener() {
                                @Override
                                public void onClickMenuItem(View menuView, int index, String menu) {
                                    businessBeanList.get(editPosition).setBuy_nature(index + 1);
                                    businessPreAdapter.notifyItemChanged(editPosition);
                                    buyNatureDialog.dismiss();
                                }
                            });
                        }
                        buyNatureDialog.show();
                    } else if (view.getId() == R.id.rl_budget) {
                        editPosition = position;
                        if (buyBadgetDialog == null) {
                            buyBadgetDialog = new DialogBottomMenu(getContext(), buyBadgetList);
                            buyBadgetDialog.setMenuItemClickListener(new DialogMenuClickListener() {
                                @Override
                                public void onClickMenuItem(View menuView, int index, String menu) {
                                    // With six budget entries the stored code ranges from 1 to 6;
                                    // for example, the third entry (index 2) stores 3.
                                    businessBeanList.get(editPosition).setBuy_badget(index + 1);
                                    businessPreAdapter.notifyItemChanged(editPosition);
                                    buyBadgetDialog.dismiss();
                                }
                            });
                        }
                        buyBadgetDialog.show();
                    } else if (view.getId() == R.id.rl_intention) {
                        // No editPosition here: the row position travels in the intent and returns
                        // in the result, which onActivityResult uses to pick the row.
                        intent.setClass(getContext(), SalesListActivity.class);
                        intent.putExtra("type", REQ_INTENTION);
                        intent.putExtra("position", position);
                        startActivityForResult(intent, REQ_INTENTION);
                    } else if (view.getId() == R.id.rl_payment) {
                        editPosition = position;
                        if (payTypeDialog == null) {
                            payTypeDialog = new DialogBottomMenu(getContext(), payTypeList);
                            payTypeDialog.setMenuItemClickListener(new DialogMenuClickListener() {
                                @Override
                                public void onClickMenuItem(View menuView, int index, String menu) {
                                    businessBeanList.get(editPosition).setPay_type(index + 1);
                                    businessPreAdapter.notifyItemChanged(editPosition);
                                    payTypeDialog.dismiss();
                                }
                            });
                        }
                        payTypeDialog.show();
                    } else if (view.getId() == R.id.tv_remark) {
                        intent.setClass(getContext(), EditInputActivity.class);
                        intent.putExtra("type", REQ_REMARK);
                        intent.putExtra("position", position);
                        // The current remark is sent as "text" only when it is non-empty, so the
                        // editor opens blank for a new remark.
                        if (!StringUtils.isEmpty(businessBeanList.get(position).getRemark())) {
                            intent.putExtra("text", businessBeanList.get(position).getRemark());
                        }
                        intent.putExtra("is_empty", true);
                        startActivityForResult(intent, REQ_REMARK);
                    } else if (view.getId() == R.id.tv_add) {
                        // A new row starts with the first entry of each menu (code 1); sm_id is
                        // set only from the intention result, so that must be filled before this
                        // row can be saved.
                        ClientPreBusinessBean bibean = new ClientPreBusinessBean();
                        bibean.setPay_type(1);
                        bibean.setType(1);
                        bibean.setBuy_badget(1);
                        bibean.setBuy_nature(1);
                        businessBeanList.add(bibean);
                        // The bean was appended, so its index is size minus one; notifying just
                        // that insertion avoids rebinding the other rows.
                        businessPreAdapter.notifyItemInserted(businessBeanList.size() - 1);
                        rvItem.scrollToPosition(businessPreAdapter.getItemCount() - 1);
                    } else if (view.getId() == R.id.tv_save) {
                        ClientPreBusinessBean bibean = businessBeanList.get(position);
                        // Any field still 0 counts as unfilled and blocks the save, so the user is
                        // shown a toast instead of a request being sent.
                        if (bibean.getType() == 0 || bibean.getBuy_nature() == 0 || bibean.getBuy_badget() == 0 || bibean.getSm_id() == 0 || bibean.getPay_type() == 0) {
                            ToastUtils.showShort("请填写完整内容");
                        } else {
                            // Saves only this row; the bid goes first, and opeBefore leaves it out
                            // of the request when it is 0.
                            opeBefore(bibean.getBid(), cid, bibean.getType(), bibean.getBuy_nature(), bibean.getBuy_badget(), bibean.getSm_id(), bibean.getPay_type(), bibean.getRemark());
                        }
                    }

                }
            });
        }
        // Runs on every initView call, including repeat calls after the adapter already exists, so
        // the shown rows match businessBeanList.
        businessPreAdapter.notifyDataSetChanged();
    }

    /**
     * Each list is cleared before it is filled, so repeated initView calls do not duplicate menu
     * entries.
     */
    private void initDataList() {
        typeList.clear();
        typeList.add("个人");
        typeList.add("单位");

        buyNatureList.clear();
        buyNatureList.add("购买新车");
        buyNatureList.add("购买二手车");

        buyBadgetList.clear();
        buyBadgetList.add("5万以下");
        buyBadgetList.add("10万以下");
        buyBadgetList.add("10-15万");
        buyBadgetList.add("15-20万");
        buyBadgetList.add("20-25万");
        buyBadgetList.add("25万以上");

        payTypeList.clear();
        payTypeList.add("信贷");
        payTypeList.add("全款");
        payTypeList.add("其他");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are cancelled or carry other request codes are ignored; the intention
        // result brings back the model name and its id in sm_id.
        if (requestCode == REQ_INTENTION && resultCode == Activity.RESULT_OK) {
            int position = data.getIntExtra("position", -1);
            int mid = data.getIntExtra("id", 0);
            String name = data.getStringExtra("model_name");
            // -1 is the default for a missing "position" extra, so such a result changes no row.
            if (position != -1) {
                businessBeanList.get(position).setModel_name(name);
                businessBeanList.get(position).setSm_id(mid);
                businessPreAdapter.notifyItemChanged(position);
            }
        } else if (requestCode == REQ_REMARK && resultCode == Activity.RESULT_OK) {
            int position = data.getIntExtra("position", -1);
            String text = data.getStringExtra("text");
            if (position != -1) {
                businessBeanList.get(position).setRemark(text);
                businessPreAdapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * 商机编辑
     */
    private void opeBefore(int id, int cus_id, int type, int buy_nature, int buy_badget, int sm_id, int pay_type, String remark) {
        HttpParams params = new HttpParams();
        // An id of 0 is left out of the request, so a row that was never saved is posted without
        // an id.
        if (id != 0) {
            params.put("id", id + "");
        }
        params.put("cus_id", cus_id + "");
        params.put("type", type + "");
        params.put("buy_nature", buy_nature + "");
        params.put("buy_badget", buy_badget + "");
        params.put("sm_id", sm_id + "");
        params.put("pay_type", pay_type + "");
        if (!StringUtils.isEmpty(remark)) {
            params.put("remark", remark);
        }
        // All values go as strings; NetUtil.getTokenParams wraps the assembled params before the
        // POST, and the callback reports the outcome with a toast.
        EasyHttp.post("staffMine/cusBuss/opeBefore")
                .params(NetUtil.getTokenParams(params))
                .execute(new CallBackProxy<ApiResBean<String>, String>(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Log.d(TAG, "onError: " + e.getMessage() + e.getCode());
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String body) {
                        // The response body is handed to LoginOutUtils.getCode before the success
                        // toast is shown.
                        LoginOutUtils.getCode(body);
                        ToastUtils.showShort("保存成功");

                    }
                }) {
                });

    }

}
