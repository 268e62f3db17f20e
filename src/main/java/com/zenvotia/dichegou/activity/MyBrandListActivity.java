/*
 * Shows a three-level car picker in one activity, brand, then style, then model, chosen by the
 * "code" extra. Each level posts a token-bearing request and fills the shared RecyclerView from
 * the reply. Tapping a brand or style row opens another instance of this activity one level down
 * through startActivityForResult. The brand_id, style_id, style name and the caller's "position"
 * are carried forward. Tapping a model row returns those ids, the model_id and the joined name
 * with RESULT_OK. onActivityResult at each level passes that intent up and finishes, so the whole
 * stack closes back to the first caller.
 */
package com.zenvotia.dichegou.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.adapter.BrandAdapter;
import com.zenvotia.dichegou.adapter.ModelAdapter;
import com.zenvotia.dichegou.adapter.StyleAdapter;
import com.zenvotia.dichegou.base.ApiResBean;
import com.zenvotia.dichegou.base.NetUtil;
import com.zenvotia.dichegou.bean.BrandBean;
import com.zenvotia.dichegou.bean.ModelBean;
import com.zenvotia.dichegou.bean.StyleBean;
import com.zenvotia.dichegou.utils.LogUtil;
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
 * 品牌、样式、车型选择页面
 */
public class MyBrandListActivity extends YzsBaseActivity {

    private String TAG = getClass().getSimpleName();
    private  List<BrandBean> brandBeans;
    private  List<StyleBean> styleBeans;
    private  List<ModelBean> modelBeans;
    /**
     * Level shown by this instance, read from the "code" extra. A missing extra gives 0, which
     * matches none of the REQ constants, so initView loads nothing and the list stays blank.
     */
    private int code;
    private BrandAdapter brandAdapter;
    private StyleAdapter styleAdapter;
    private ModelAdapter modelAdapter;
    /**
     * These three values go in the "code" extra, not in the request code. Every
     * startActivityForResult here uses 100, and onActivityResult never checks requestCode.
     */
    public static final int REQ_BRAND = 110;//品牌
    public static final int REQ_STYLE = 111;//样式
    public static final int REQ_MODEL = 112;//车型

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_brand_list;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    protected void initTitle(TextView tvTitle, TextView tvToolbarRight, ImageView ivBack) {
        tvTitle.setText("请选择");
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        if(getIntent()==null){
            return;
        }
        code = getIntent().getIntExtra("code",0);
        // The caller's slot index, default -1. Each level only carries it forward, and the model
        // level returns it unchanged in the result.
        int position = getIntent().getIntExtra("position",-1);
        if(code ==REQ_BRAND){
            getBrandList(position );
        }else if(code ==REQ_STYLE){
            int brandId = getIntent().getIntExtra("brand_id",0);
            // A brand_id of 0 counts as missing. The page then stays empty and never fetches
            // styles.
            if(brandId==0){
                return;
            }
            getStyleList(brandId,position);
        }else if(code==REQ_MODEL){
            int styleId = getIntent().getIntExtra("style_id",0);
            int brandId = getIntent().getIntExtra("brand_id",0);
            String name = getIntent().getStringExtra("name");
            // All three extras are needed, because the model level sends style_id, returns
            // brand_id and uses name as the prefix of the returned label. If any is absent or
            // blank, nothing is fetched.
            if(styleId==0||brandId==0||StringUtils.isTrimEmpty(name)){
                return;
            }
            getModelList(styleId,brandId,position,name);
        }
    }

    /**
     * 获取品牌列表
     */
    private void getBrandList(int number) {
        LogUtil.i("获取品牌列表_getBrandList()");
        HttpParams params = new HttpParams();
        PostRequest request = EasyHttp.post("dealer/brandList");
        request.params(NetUtil.getTokenParams(params));
        // CallBackProxy unwraps the ApiResBean wrapper so onSuccess gets the bare list. The
        // trailing empty braces make an anonymous subclass, which keeps the generic type arguments
        // available at runtime for parsing.
        request.execute(new CallBackProxy<ApiResBean<List<BrandBean>>, List<BrandBean>>(new SimpleCallBack<List<BrandBean>>() {
            @Override
            public void onError(ApiException e) {
                Log.d(TAG, "onError: " + e.getMessage() + e.getCode());
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onSuccess(List<BrandBean> response) {
                LogUtil.i("获取品牌列表_onSuccess:"+response.size());
                // The first success builds the list, adapter, layout manager and click listener.
                // Later successes refill that same list in place and notify, which works because
                // the adapter keeps a reference to brandBeans.
                if(brandAdapter==null){
                    brandBeans = new ArrayList<BrandBean>();
                    // The adapter is created on the still-empty list and the data is added
                    // afterwards. Since both share one list object, the rows still appear once the
                    // adapter is attached.
                    brandAdapter = new BrandAdapter(brandBeans);
                    brandBeans.addAll(response);
                    rvList.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false));
                    rvList.setAdapter(brandAdapter);
                    brandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Intent intent = new Intent();
                            intent.setClass(mContext,MyBrandListActivity.class);
                            intent.putExtra("code",REQ_STYLE);
                            // Here position is the tapped row's index in brandBeans. It is
                            // different from number, which is the caller's slot carried through.
                            intent.putExtra("brand_id",brandBeans.get(position).getBrand_id());
                            intent.putExtra("position",number);
                            startActivityForResult(intent,100);
                        }
                    });
                }else{
                    brandBeans.clear();
                    brandBeans.addAll(response);
                    brandAdapter.notifyDataSetChanged();
                }
            }

        }) {
        });
    }

    /**
     * 获取样式列表
     * @param brand_id 品牌id
     */
    private void getStyleList(final int brand_id,final int number) {
        LogUtil.i("获取样式列表_getStyleList()");
        HttpParams params = new HttpParams();
        // The id is sent as a string, for example brand 7 becomes "7".
        params.put("brand_id", brand_id + "");
        PostRequest request = EasyHttp.post("car/styleList");
        request.params(NetUtil.getTokenParams(params));
        request.execute(new CallBackProxy<ApiResBean<List<StyleBean>>, List<StyleBean>>(new SimpleCallBack<List<StyleBean>>() {
            @Override
            public void onError(ApiException e) {
                Log.d(TAG, "onError: " + e.getMessage() + e.getCode());
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onSuccess(List<StyleBean> response) {
                LogUtil.i("获取样式列表_onSuccess():"+response.size());
                if(styleAdapter==null){
                    styleBeans = new ArrayList<>();
                    styleBeans.addAll(response);
                    styleAdapter = new StyleAdapter(styleBeans);
                    rvList.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false));
                    rvList.setAdapter(styleAdapter);
                    styleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Intent intent = new Intent();
                            intent.setClass(mContext,MyBrandListActivity.class);
                            intent.putExtra("code",REQ_MODEL);
                            intent.putExtra("brand_id",brand_id);
                            intent.putExtra("style_id",styleBeans.get(position).getStyle_id());
                            // The style name goes down as "name". The model level rejects a blank
                            // one and later puts it in front of the model name.
                            intent.putExtra("name",styleBeans.get(position).getStyle_name());
                            intent.putExtra("position",number);
                            startActivityForResult(intent,100);
                        }
                    });

                }else{
                    styleBeans.clear();
                    styleBeans.addAll(response);
                    styleAdapter.notifyDataSetChanged();
                }
            }

        }) {
        });
    }

    /**
     * 获取车型列表
     * @param style_id 样式id
     */
    private void getModelList(final int style_id,final int brand_id, final int number, final String name) {
        LogUtil.i("获取模型列表");
        HttpParams params = new HttpParams();
        // Only style_id is sent to the server. brand_id is kept only so it can be returned with
        // the result.
        params.put("style_id", style_id + "");

        PostRequest request = EasyHttp.post("car/modelList");
        request.params(NetUtil.getTokenParams(params));
        request.execute(new CallBackProxy<ApiResBean<List<ModelBean>>, List<ModelBean>>(new SimpleCallBack<List<ModelBean>>() {
            @Override
            public void onError(ApiException e) {
                LogUtil.i("获取模型列表_onError():"+e.getMessage());
                Log.d(TAG, "onError: " + e.getMessage() + e.getCode());
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onSuccess(List<ModelBean> response) {
                LogUtil.i("获取模型列表_onSuccess():"+response.size());
                if(modelAdapter==null){

                    modelBeans = new ArrayList<>();
                    modelBeans.addAll(response);
                    modelAdapter = new ModelAdapter(modelBeans);
                    rvList.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false));
                    rvList.setAdapter(modelAdapter);
                    modelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Intent intent = new Intent();
                            intent.putExtra("brand_id",brand_id);
                            intent.putExtra("style_id",style_id);
                            intent.putExtra("model_id",modelBeans.get(position).getModel_id());
                            // The label is the style name followed directly by the model name with
                            // no separator, so "A" plus "B" gives "AB".
                            intent.putExtra("name",name+modelBeans.get(position).getModel_name());
                            intent.putExtra("position",number);
                            // Only the model level sets a result itself. Each level above forwards
                            // it through onActivityResult.
                            setResult(RESULT_OK,intent);
                            finish();
                        }
                    });
                }else{
                    modelBeans.clear();
                    modelBeans.addAll(response);
                    modelAdapter.notifyDataSetChanged();
                }
            }

        }) {
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 下级页面选择完成后，将结果继续回传给上级页面
        if(resultCode==RESULT_OK){
            setResult(RESULT_OK,data);
            finish();
        }
    }
}
