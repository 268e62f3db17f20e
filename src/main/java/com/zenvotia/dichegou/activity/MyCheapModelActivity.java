/*
 * Lists the user's discounted car models from "disOperate/list" and lets them add or delete
 * entries. One beanList backs the adapter, and every change to it is followed by a notify call.
 * The edit icon switches the header into edit mode, where rows can be checked one by one or all at
 * once. tv_remove then joins the checked ids and posts them to "disOperate/del". A successful
 * delete and any RESULT_OK returned from AddCheapModelActivity both reload the list through
 * getList, which also resets the header buttons.
 */
package com.zenvotia.dichegou.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.adapter.MyCheapModelAdapter;
import com.zenvotia.dichegou.base.ApiResBean;
import com.zenvotia.dichegou.base.NetUtil;
import com.zenvotia.dichegou.bean.MyCheapModelBean;
import com.zenvotia.dichegou.utils.LogUtil;
import com.zenvotia.dichegou.utils.LoginOutUtils;
import com.zenvotia.dichegou.view.SdEmptyView;
import com.yzs.yzsbaseactivitylib.yzsbase.YzsBaseActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;
import com.zhouyou.http.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠车型页面
 */
public class MyCheapModelActivity extends YzsBaseActivity {

    private String TAG = getClass().getSimpleName();
    /**
     * The adapter holds this list object, so it is always cleared and refilled in place and never
     * replaced.
     */
    private List<MyCheapModelBean> beanList;
    private MyCheapModelAdapter adapter;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_action)
    LinearLayout llAction;
    @BindView(R.id.tv_all_select)
    TextView tvAllSelect;
    @BindView(R.id.tv_remove)
    TextView tvRemove;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_my_cheap_model;
    }

    @Override
    public boolean showToolBar() {
        return false;
    }

    @Override
    protected void initTitle(TextView tvTitle, TextView tvToolbarRight, ImageView ivBack) {

    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        beanList = new ArrayList<>();
        adapter = new MyCheapModelAdapter(beanList);
        // The empty view appears whenever beanList has no rows, including before the first reply
        // arrives.
        adapter.setEmptyView(SdEmptyView.getNewInstance(mContext, SdEmptyView.EmptyType.MoDel));
        rvList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL,false));
        rvList.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the iv_checked child toggles selection, and only that one row is rebound.
                // Other child views are ignored.
                if(view.getId()==R.id.iv_checked){//单选
                    if(beanList.get(position).isChecked()){
                        beanList.get(position).setChecked(false);
                    }else{
                        beanList.get(position).setChecked(true);
                    }
                    adapter.notifyItemChanged(position);
                }
            }
        });
        getList();
    }

    @OnClick({R.id.iv_return, R.id.iv_add, R.id.iv_edit, R.id.tv_add, R.id.tv_all_select, R.id.tv_cancel, R.id.tv_remove})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return://返回
                finish();
                break;
            case R.id.iv_add://添加
            case R.id.tv_add://添加
                // Request code 100 is not checked later. Any RESULT_OK coming back triggers a
                // reload.
                Intent intent = new Intent();
                intent.setClass(this, AddCheapModelActivity.class);
                startActivityForResult(intent,100);
                break;
            // Edit mode puts the edit flag on every bean so the adapter can show selection
            // controls. The add and edit icons give way to cancel and the action bar.
            case R.id.iv_edit://编辑
                ivAdd.setVisibility(View.GONE);
                ivEdit.setVisibility(View.GONE);
                tvCancel.setVisibility(View.VISIBLE);
                llAction.setVisibility(View.VISIBLE);
                for(MyCheapModelBean bean:beanList){
                    bean.setEdit(true);
                }
                adapter.notifyDataSetChanged();
                break;
            // This only ever selects. There is no step here that clears all checks.
            case R.id.tv_all_select://全选
                for(MyCheapModelBean bean:beanList){
                    bean.setChecked(true);
                }
                adapter.notifyDataSetChanged();
                break;
            // Leaving edit mode resets the edit flags but keeps the checked flags. Entering edit
            // mode again shows the earlier selection.
            case R.id.tv_cancel://取消
                ivAdd.setVisibility(View.VISIBLE);
                ivEdit.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.GONE);
                llAction.setVisibility(View.GONE);
                for(MyCheapModelBean bean:beanList){
                    bean.setEdit(false);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_remove://删除
                // Builds the ids from the checked beans in list order. With rows of did 5, 8 and 9
                // where 5 and 9 are checked, ids becomes "5,9".
                String ids ="";
                boolean isFirst = true;
                for(int t=0;t<= beanList.size()-1;t++){
                    if(beanList.get(t).isChecked()){
                        if(isFirst){
                            isFirst = false;
                            ids=ids+beanList.get(t).getDid();
                        }else{
                            ids=ids+","+beanList.get(t).getDid();
                        }
                    }
                }
                // An empty string means nothing is checked, or the list is empty. No request is
                // sent in that case.
                if(ids.isEmpty()){
                    ToastUtils.showShort("请选择要删除的车型");
                    break;
                }
                delete(ids);
                break;
        }
    }

    /**
     * 获取优惠车型列表
     */
    private void getList() {
        HttpParams params = new HttpParams();
        PostRequest request = EasyHttp.post("disOperate/list");
        request.params(NetUtil.getTokenParams(params));
        request.execute(new CallBackProxy<ApiResBean<List<MyCheapModelBean>>, List<MyCheapModelBean>>(new SimpleCallBack<List<MyCheapModelBean>>() {
            @Override
            public void onError(ApiException e) {
                LogUtil.i("获取我的优惠车型_onError():"+e.getMessage()+e.getCode());
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onSuccess(List<MyCheapModelBean> response) {
                LogUtil.i("获取我的优惠车型_onSuccess():list:"+(response==null?0:response.size()));
                // A null reply leaves the current list and header exactly as they were.
                if(response==null){
                    return;
                }
                // With no entries, the text button tv_add replaces the add and edit icons. The
                // list is cleared so the empty view shows.
                if(response.size()==0){
                    tvCancel.setVisibility(View.GONE);
                    ivAdd.setVisibility(View.GONE);
                    ivEdit.setVisibility(View.GONE);
                    tvAdd.setVisibility(View.VISIBLE);
                    llAction.setVisibility(View.GONE);
                    beanList.clear();
                }else{
                    // With entries, the header goes back to the non-edit layout, so any reload,
                    // such as after a delete, also ends edit mode in the header.
                    tvCancel.setVisibility(View.GONE);
                    ivAdd.setVisibility(View.VISIBLE);
                    ivEdit.setVisibility(View.VISIBLE);
                    tvAdd.setVisibility(View.GONE);
                    llAction.setVisibility(View.GONE);
                    beanList.clear();
                    beanList.addAll(response);
                }
                adapter.notifyDataSetChanged();
            }

        }) {
        });
    }

    /**
     * 删除优惠车型
     * @param ids 以逗号分隔的待删除id
     */
    private void delete(String ids) {
        LogUtil.i("删除优惠车型_delete()");
        HttpParams params = new HttpParams();
        params.put("ids",ids);
        PostRequest request = EasyHttp.post("disOperate/del");
        request.params(NetUtil.getTokenParams(params));
        request.execute(new CallBackProxy<ApiResBean<String>, String>(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                LogUtil.i("删除优惠车型_delete()_onError"+e.getMessage()+e.getCode());
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.i("删除优惠车型_delete()_onSuccess"+response);
                LoginOutUtils.getCode(response);
                // Reloading replaces the rows with the server's copy, so deleted entries disappear
                // and the header buttons match the new count.
                getList();
                ToastUtils.showShort("删除成功");
            }

        }) {
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only RESULT_OK reloads. A cancelled add leaves the list untouched.
        if(resultCode==RESULT_OK){
            getList();
        }
    }
}
