/*
 * Shows a customer's after-sales business opportunities as editable rows in a RecyclerView and
 * saves one row at a time to the server. The rows and the customer id come from the fragment
 * arguments. Taps on a row's child views open bottom menus, a date picker or other activities, and
 * each edit writes into businessBeanList and redraws that row. Results from the brand and remark
 * activities come back through onActivityResult, matched to a row by the position sent out with
 * them. Saving checks the row's required fields, then opeAfter posts them with token parameters.
 */
package com.zenvotia.dichegou.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.activity.EditInputActivity;
import com.zenvotia.dichegou.activity.MyBrandListActivity;
import com.zenvotia.dichegou.adapter.BusinessAfterAdapter;
import com.zenvotia.dichegou.base.ApiResBean;
import com.zenvotia.dichegou.base.BaseFragment;
import com.zenvotia.dichegou.base.NetUtil;
import com.zenvotia.dichegou.bean.ClientAfterBusinessBean;
import com.zenvotia.dichegou.utils.DateUtil;
import com.zenvotia.dichegou.utils.LogUtil;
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
import com.zhouyou.http.request.PostRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BusinessAfterFragment extends BaseFragment {

    @BindView(R.id.rv_item)
    RecyclerView rvItem;

    Unbinder unbinder;

    /**
     * Customer id from the "cid" argument, 0 when the fragment has no arguments; sent as cus_id on
     * every save.
     */
    private int cid;
    private BusinessAfterAdapter businessAfterAdapter;
    /**
     * Rows shown by the adapter; every edit path indexes into this list by adapter position, so
     * the list and the adapter must stay in step.
     */
    private List<ClientAfterBusinessBean> businessBeanList;
    /**
     * Labels for the source menu; entry i is stored on a row as source code i+1.
     */
    private ArrayList<String> sourceList = new ArrayList<>();
    private ArrayList<String> typeList = new ArrayList<>();
    /**
     * Created on the first tap and kept for the fragment's life, like typeDialog.
     */
    private DialogBottomMenu sourceDialog;
    private DialogBottomMenu typeDialog;
    // row the shared source and type menus currently edit
    private int editPosition;
    /**
     * Replaced with a new picker on each tap on a date field.
     */
    private TimePickerView pvTime;

    /**
     * Request code for the brand/model picker, matched in onActivityResult.
     */
    private static final int REQ_INTENTION = 0x72;
    /**
     * Request code for the remark editor, also passed to it as the "type" extra.
     */
    private static final int REQ_REMARK = 0x74;

    /**
     * Log tag for save errors: the runtime class's simple name.
     */
    private String TAG = getClass().getSimpleName();




    /**
     * initView expects a Serializable list under "business" and an int under "cid" in this bundle.
     */
    public static BusinessAfterFragment newInstance(Bundle argument) {
        BusinessAfterFragment fragment = new BusinessAfterFragment();
        fragment.setArguments(argument);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fg_business;
    }

    @Override
    protected void initView(View rootView) {
        // Keeps the Unbinder so onDestroyView can clear rvItem.
        unbinder = ButterKnife.bind(this,rootView);

        // Runs on every view creation; the clear() calls inside it keep the labels from doubling.
        initDataList();

        // The rows are read once, with the adapter that shows them, so a rebuilt view keeps them.
        if (businessAfterAdapter == null){
            businessBeanList = new ArrayList<>();
            if (getArguments() != null){
                // Unchecked cast: the bundle must hold a List of ClientAfterBusinessBean under
                // this key.
                List<ClientAfterBusinessBean> list = (List<ClientAfterBusinessBean>) getArguments().getSerializable("business");
                businessBeanList.addAll(list);
                cid = getArguments().getInt("cid",0);
            }
            businessAfterAdapter = new BusinessAfterAdapter(businessBeanList);
            rvItem.setAdapter(businessAfterAdapter);
            ViewUtil.setRecyclerViewList(getContext(),businessAfterAdapter,rvItem, SizeUtils.dp2px(5));
            businessAfterAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

                    Intent intent = new Intent();
                    if (view.getId() == R.id.rl_source){
                        // Built on the first tap and reused after that, so the listener is
                        // attached only once and reads editPosition, set before show().
                        editPosition = position;
                        if (sourceDialog == null){
                            sourceDialog = new DialogBottomMenu(getContext(),sourceList);

                            sourceDialog.setMenuItemClickListener(new DialogMenuClickListener() {
                                @Override
                                public void onClickMenuItem(View dialogView, int pos, String name) {
                                    // Menu positions start at 0 and stored codes at 1, so picking
                                    // the second entry (pos 1) sets source 2; 0 stays free to mean
                                    // unset, which the save check rejects.
                                    businessBeanList.get(editPosition).setSource(pos+1);
                                    businessAfterAdapter.notifyItemChanged(editPosition);
                                    sourceDialog.dismiss();
                                }
                            });
                        }
                        sourceDialog.show();
                    } else if (view.getId() == R.id.rl_type){
                        editPosition = position;
                        if (typeDialog == null){
                            typeDialog = new DialogBottomMenu(getContext(),typeList);

                            typeDialog.setMenuItemClickListener(new DialogMenuClickListener() {
                                @Override
                                public void onClickMenuItem(View dialogView, int pos, String name) {
                                    // Same offset as the source menu: the fourth type entry (pos
                                    // 3) is stored as type 4.
                                    businessBeanList.get(editPosition).setType(pos+1);
                                    businessAfterAdapter.notifyItemChanged(editPosition);
                                    typeDialog.dismiss();
                                }
                            });
                        }
                        typeDialog.show();
                    }
                    else if (view.getId() == R.id.rl_expect_date){
                        // Unlike the menus, a fresh picker is built on each tap, so its listener
                        // can use the captured final position instead of editPosition.
                        pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {//选中事件回调
                                // Only year, month and day are kept, because the picker shows no
                                // time fields.
                                String datetoString = DateUtil.getStringByFormat(date, "yyyy-MM-dd");
                                businessBeanList.get(position).setExpect_date(datetoString);
                                businessAfterAdapter.notifyItemChanged(position);
                            }
                        })
                        .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                            @Override
                            public void onTimeSelectChanged(Date date) {
                            }
                        })
                        .setType(new boolean[]{true,true,true,false,false,false})//是否显示 年 月 日 时 分 秒
                        .isDialog(true) //是否显示为对话框样式
                        .setDividerColor(Color.BLACK)
                        .setCancelColor(Color.parseColor("#999999"))
                        .build();
                        // The picker is shown only when it built a dialog; its container is
                        // stretched to full width at the bottom and given the slide animation.
                        Dialog mDialog = pvTime.getDialog();
                        if (mDialog != null) {
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT,
                                    Gravity.BOTTOM);

                            params.leftMargin = 0;
                            params.rightMargin = 0;
                            pvTime.getDialogContainerLayout().setLayoutParams(params);

                            Window dialogWindow = mDialog.getWindow();
                            if (dialogWindow != null) {
                                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                            }
                            pvTime.show(view);
                        }

                    } else if (view.getId() == R.id.rl_intention){
                            // The row index goes out with the request and must come back as
                            // "position" so the chosen model lands on that row.
                            intent.setClass(getContext(), MyBrandListActivity.class);
                            intent.putExtra("code", MyBrandListActivity.REQ_BRAND);
                            intent.putExtra("position",position);
                        startActivityForResult(intent,REQ_INTENTION);
                    } else if (view.getId() == R.id.tv_remark){
                        intent.setClass(getContext(),EditInputActivity.class);
                        intent.putExtra("type",REQ_REMARK);
                        intent.putExtra("position",position);

                        // An empty remark is not passed, so the editor opens without text.
                        if (!StringUtils.isEmpty(businessBeanList.get(position).getRemark())){
                            intent.putExtra("text",businessBeanList.get(position).getRemark());
                        }
                        intent.putExtra("is_empty",true);

                        startActivityForResult(intent,REQ_REMARK);
                    } else if (view.getId() == R.id.tv_add){
                        // New rows start with type 1 and source 1, the first entry of each menu,
                        // so only brand, style, model and date still block a save.
                        ClientAfterBusinessBean bean = new ClientAfterBusinessBean();
                        bean.setType(1);
                        bean.setSource(1);
                        businessBeanList.add(bean);
                        // Inserted at the end of the list, then scrolled to so the new row is
                        // visible.
                        businessAfterAdapter.notifyItemInserted(businessBeanList.size() - 1);
                        rvItem.scrollToPosition(businessAfterAdapter.getItemCount() - 1);
                    }
                    else if (view.getId() == R.id.tv_save){
                        LogUtil.i("点击了保存按钮");
                        // Only the tapped row is checked and sent; edits in other rows are not
                        // saved by this tap.
                        ClientAfterBusinessBean bean = businessBeanList.get(position);
                        // Any zero code or id, or an empty expect date, stops the save with a
                        // toast and no request is made.
                        if(bean.getType() == 0
                                || bean.getSource() == 0
                                || bean.getBrand_id() == 0
                                || bean.getStyle_id() == 0
                                || bean.getModel_id() == 0
                                || StringUtils.isEmpty(bean.getExpect_date())
                        ){
                            ToastUtils.showShort("请填写完整内容");
                            return;
                        }
                        opeAfter(bean.getId(),cid,
                                bean.getSource(),bean.getType(),bean.getExpect_date(),
                                bean.getBrand_id(),bean.getStyle_id(),bean.getModel_id(),
                                bean.getModel_name(),bean.getRemark());
                    }
                }
            });
        }
        // Redraws every row from businessBeanList.
        businessAfterAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initLogic() {

    }

    /**
     * Fixed labels for the two bottom menus; list order decides the stored codes, so reordering
     * entries changes what existing codes mean.
     */
    private void initDataList() {

        sourceList.clear();
        sourceList.add("周期型需求");
        sourceList.add("客户咨询");

        typeList.clear();
        typeList.add("小保养");
        typeList.add("大保养");
        typeList.add("美容清洗");
        typeList.add("汽车保险");
        typeList.add("深度维修");
        typeList.add("钣金喷漆");
        typeList.add("二手车置换");
    }


    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_INTENTION && resultCode == Activity.RESULT_OK) {
            int position = data.getIntExtra("position",-1);
            String text = data.getStringExtra("name");
            // Brand, style and model ids default to 0 when absent, which the save check then
            // rejects.
            int brand_id = data.getIntExtra("brand_id", 0);
            int style_id = data.getIntExtra("style_id", 0);
            int model_id = data.getIntExtra("model_id", 0);
            if (position != -1){
                businessBeanList.get(position).setModel_name(text);
                businessBeanList.get(position).setBrand_id(brand_id);
                businessBeanList.get(position).setStyle_id(style_id);
                businessBeanList.get(position).setModel_id(model_id);
                businessAfterAdapter.notifyItemChanged(position);
            }
        } else if (requestCode == REQ_REMARK && resultCode == Activity.RESULT_OK) {
            int position = data.getIntExtra("position", -1);
            // An empty remark is stored on the row, and opeAfter leaves it out of the request.
            String remark = data.getStringExtra("text");
            if (position != -1) {
                businessBeanList.get(position).setRemark(remark);
                businessAfterAdapter.notifyItemChanged(position);
            }
        }
    }

        @Override
        public void onDestroyView () {
            super.onDestroyView();
            unbinder.unbind();
        }

    /**
     * Sends one row as string form fields, adding the token parameters from NetUtil.getTokenParams
     * to the request.
     */
    private void opeAfter(int id,int cusId,
                          int source, int type,String expect_date,
                          int brand_id,int style_id,int model_id,
                          String model_name,String remark
    ){
        HttpParams params = new HttpParams();

        // An id of 0 is not sent, so a row without a server id goes out without the id field.
        if (id != 0){
            params.put("id",id+"");
        }
        params.put("cus_id",cusId+"");
        params.put("source",source+"");
        params.put("type",type+"");
        params.put("expect_date",expect_date);
        params.put("brand_id",brand_id+"");
        params.put("style_id",style_id+"");
        params.put("model_id",model_id+"");
        params.put("model_name",model_name);
        if (!StringUtils.isEmpty(remark)){
            params.put("remark",remark);
        }
        LogUtil.i("售后,商机保存按钮参数:" + params.toString());

        PostRequest request = EasyHttp.
                post("staffMine/cusBuss/opeAfter").
                params(NetUtil.getTokenParams(params));

        // The trailing empty braces make an anonymous subclass of CallBackProxy, so
        // ApiResBean<String> and String are recorded as its generic superclass types and can be
        // read at runtime.
        request.execute(new CallBackProxy<ApiResBean<String>, String>(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                Log.d(TAG, "onError: " + e.getMessage() + e.getCode());
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onSuccess(String data) {

                // The response string goes to LoginOutUtils.getCode before the success toast is
                // shown.
                LoginOutUtils.getCode(data);
                ToastUtils.showShort("保存成功");
            }
        }) {});
    }
}
