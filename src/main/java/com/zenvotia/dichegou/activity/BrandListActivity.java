/*
 * Runs a three-step car chooser in which the same activity is launched once per step, with the
 * "code" extra choosing brand, style or model. Each step posts to its own list endpoint and fills
 * one RecyclerView. Tapping a brand starts a style step, and tapping a style starts a model step.
 * Tapping a model returns the ids, a combined name and the position extra, then finishes. Each
 * earlier step passes an OK result up in onActivityResult and finishes, so the whole stack closes
 * and the first caller gets the model step's intent.
 */
package com.zenvotia.dichegou.activity;

import android.app.Activity;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 选择品牌
 */

public class BrandListActivity extends YzsBaseActivity {
    /**
     * These are values of the "code" extra naming the step, not request codes; the steps start
     * each other with request code 100.
     */
    public static final int REQ_BRAND = 110;
    public static final int REQ_STYLE = 111;
    public static final int REQ_MODEL = 112;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * The step this instance shows, read once in initView. It is 0 when the extra is absent, and
     * then nothing loads.
     */
    private int code;
    private BrandAdapter brandAdapter;
    private StyleAdapter styleAdapter;
    private ModelAdapter modelAdapter;
    private List<BrandBean> brandBeans;
    private List<StyleBean> styleBeans;
    private List<ModelBean> modelBeans;
    private String TAG = BrandListActivity.this.getClass().getSimpleName();

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    protected void initTitle(TextView tv_title, TextView tv_right, ImageView iv_right) {
        tv_title.setText("请选择");
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_brand_list;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Without an intent nothing is loaded, and the list stays empty.
        if (getIntent() == null) {
            return;
        }
        code = getIntent().getIntExtra("code", 0);
        // position is never used for a lookup here. It is only forwarded from step to step and
        // returned in the final intent, and it is -1 if the first caller did not set it.
        int position = getIntent().getIntExtra("position", -1);//最后一个参数是防止手抖没有获取成功的默认值
        if (code == REQ_BRAND) {//品牌
            getBrandList(position);
        } else if (code == REQ_STYLE) {//样式
            // A missing or zero brand id skips loading, which leaves the style step empty.
            int brand_id = getIntent().getIntExtra("brand_id", 0);
            if (brand_id != 0) {
                getStyleList(brand_id, position);
            }
        } else if (code == REQ_MODEL) {//车型
            int style_id = getIntent().getIntExtra("style_id", 0);
            int brand_id = getIntent().getIntExtra("brand_id", 0);
            String name = getIntent().getStringExtra("name");
            // The model step needs all three values. The name must not be blank because it
            // prefixes the model name in the result.
            if (style_id != 0 && brand_id != 0&&!StringUtils.isTrimEmpty(name)) {
                getModelList(style_id, brand_id, position,name);
            }
        }
    }

    private void getBrandList(int position) {
        LogUtil.i("获取品牌列表_getBrandList()");
        HttpParams params = new HttpParams();
        EasyHttp.post("car/brandList")
                .params(NetUtil.getTokenParams(params))
                .execute(new CallBackProxy<ApiResBean<List<BrandBean>>, List<BrandBean>>(new SimpleCallBack<List<BrandBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        Log.d(TAG, "onError: " + e.getMessage() + e.getCode());
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<BrandBean> brandBeanList) {
                        LogUtil.i("获取品牌列表_onSuccess:" + brandBeanList.size());
                        // The adapter and list are created on the first successful response and
                        // reused afterwards, when the contents are replaced and the adapter is
                        // told to redraw. The adapter holds this same list instance, so items
                        // added after it is constructed still show.
                        if (brandAdapter == null) {
                            brandBeans = new ArrayList<>();
                            brandAdapter = new BrandAdapter(brandBeans);
                            brandBeans.addAll(brandBeanList);
                            rvList.setLayoutManager(new LinearLayoutManager(mContext,
                                    LinearLayoutManager.VERTICAL, false));
                            rvList.setAdapter(brandAdapter);
                            brandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int p) {
                                    Intent intent = new Intent();
                                    intent.setClass(mContext, BrandListActivity.class);
                                    intent.putExtra("code", REQ_STYLE);
                                    intent.putExtra("brand_id", brandBeans.get(p).getBrand_id());
                                    intent.putExtra("position", position);
                                    // The style step's result comes back through onActivityResult.
                                    startActivityForResult(intent, 100);
                                }
                            });
                        } else {
                            brandBeans.clear();
                            brandBeans.addAll(brandBeanList);
                            brandAdapter.notifyDataSetChanged();
                        }
                    }
                }) {
                });
    }

    /**
     * brand_id is sent as a string. The click handler below also captures it and passes it on to
     * the model step.
     */
    private void getStyleList(int brand_id, int position) {
        LogUtil.i("获取样式列表_getStyleList()");
        HttpParams params = new HttpParams();
        params.put("brand_id", "" + brand_id);
        EasyHttp.post("car/styleList")
                .params(NetUtil.getTokenParams(params))
                .execute(new CallBackProxy<ApiResBean<List<StyleBean>>, List<StyleBean>>(new SimpleCallBack<List<StyleBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        Log.d(TAG, "onError: " + e.getMessage() + e.getCode());
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<StyleBean> styleBeanList) {
                        LogUtil.i("获取样式列表_onSuccess():" + styleBeanList.size());
                        if (styleAdapter == null) {
                            styleBeans = new ArrayList<>();
                            styleBeans.addAll(styleBeanList);
                            styleAdapter = new StyleAdapter(styleBeans);
                            rvList.setLayoutManager(new LinearLayoutManager(mContext,
                                    LinearLayoutManager.VERTICAL, false));
                            rvList.setAdapter(styleAdapter);
                            styleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int p) {
                                    Intent intent = new Intent();
                                    intent.setClass(mContext, BrandListActivity.class);
                                    intent.putExtra("code", REQ_MODEL);
                                    intent.putExtra("brand_id", brand_id);
                                    intent.putExtra("style_id", styleBeans.get(p).getStyle_id());
                                    intent.putExtra("name", styleBeans.get(p).getStyle_name());
                                    intent.putExtra("position", position);
                                    startActivityForResult(intent, 100);
                                }
                            });
                        } else {
                            styleBeans.clear();
                            styleBeans.addAll(styleBeanList);
                            styleAdapter.notifyDataSetChanged();
                        }
                    }
                }) {
                });
    }

    private void getModelList(int style_id, int brand_id,int position,String name) {
        LogUtil.i("获取模型列表");
        HttpParams params = new HttpParams();
        params.put("style_id", "" + style_id);
        // Only style_id is sent. brand_id is not part of this request and is only carried into the
        // result.
        EasyHttp.post("car/modelList")
                .params(NetUtil.getTokenParams(params))
                .execute(new CallBackProxy<ApiResBean<List<ModelBean>>, List<ModelBean>>(new SimpleCallBack<List<ModelBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtil.i("获取模型列表_onError():" + e.getMessage());
                        Log.d(TAG, "onError: " + e.getMessage() + e.getCode());
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<ModelBean> modelBeanList) {
                        LogUtil.i("获取模型列表_onSuccess():" + modelBeanList.size());
                        if (modelAdapter == null) {
                            modelBeans = new ArrayList<>();
                            modelBeans.addAll(modelBeanList);
                            modelAdapter = new ModelAdapter(modelBeans);
                            rvList.setLayoutManager(new LinearLayoutManager(mContext,
                                    LinearLayoutManager.VERTICAL, false));
                            rvList.setAdapter(modelAdapter);
                            modelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int p) {
                                    Intent intent = new Intent();
                                    intent.putExtra("brand_id", brand_id);
                                    intent.putExtra("style_id", style_id);
                                    intent.putExtra("model_id", modelBeans.get(p).getModel_id());
                                    // The style name and model name are joined with no separator:
                                    // style "Abc" and model "Def" give "AbcDef".
                                    intent.putExtra("name", name+modelBeans.get(p).getModel_name());
                                    intent.putExtra("position", position);
                                    // The final step returns its intent to the instance that
                                    // started it, and that instance forwards it upward.
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                }
                            });
                        } else {
                            modelBeans.clear();
                            modelBeans.addAll(modelBeanList);
                            modelAdapter.notifyDataSetChanged();
                        }
                    }
                }) {
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, since every launch here uses 100. A result that is not OK,
        // such as the user backing out of the next step, leaves this step open so another item can
        // be picked. An OK result is passed on unchanged and this step closes.
        if (resultCode == RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }
}
