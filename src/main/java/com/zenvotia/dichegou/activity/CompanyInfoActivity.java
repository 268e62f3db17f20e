/*
 * Lets the user build a list of picture entries and save them. At start it loads the stored
 * picture addresses from the server, then adds picked and cropped images and removes entries on
 * request. On the menu action it uploads any newly picked images to object storage, then posts
 * every address as one JSON array. Inserts always go at size()-1, so the CompanyInfoAddBean added
 * in initView stays after every picture entry. Type 1 entries hold server addresses and type 2
 * entries hold local crop paths. The submit handler, uploadPic and getEdit share strings, addSize,
 * hasUpDateSuccessSize, submitCount and the progress dialog.
 */
package com.zenvotia.dichegou.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.adapter.CompanyInfoAdapter;
import com.zenvotia.dichegou.base.ApiResBean;
import com.zenvotia.dichegou.base.NetUtil;
import com.zenvotia.dichegou.base.SdCallBack;
import com.zenvotia.dichegou.bean.CompanyInfoAddBean;
import com.zenvotia.dichegou.bean.CompanyInfoPicBean;
import com.zenvotia.dichegou.utils.AliyunOss230;
import com.zenvotia.dichegou.utils.LogUtil;
import com.zenvotia.dichegou.utils.LoginOutUtils;
import com.zenvotia.dichegou.view.ViewUtil;
import com.yzs.yzsbaseactivitylib.dialog.ProgressDialog;
import com.yzs.yzsbaseactivitylib.yzsbase.YzsBaseActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class CompanyInfoActivity extends YzsBaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private String TAG = getClass().getSimpleName();
    /**
     * Backing list handed to the adapter; it is changed in place and followed by
     * notifyDataSetChanged, so the adapter must keep this same instance.
     */
    private ArrayList<MultiItemEntity> arrayList;
    private CompanyInfoAdapter adapter;
    /**
     * Set by a pick or a delete; while it is false the menu action just closes the screen without
     * sending any request.
     */
    private boolean isAlter;
    /**
     * Addresses to save for the current submit: the type 1 addresses collected at submit time,
     * plus one URL from each finished upload. getEdit refuses to send while it is empty.
     */
    private ArrayList<String> strings = new ArrayList<>();
    /**
     * Receives each removed entry whose type is 1; removed type 2 entries are dropped without a
     * record.
     */
    private ArrayList<CompanyInfoPicBean> deleteList = new ArrayList<>();
    private ProgressDialog progressDialog;
    /**
     * Uploads of the current submit that have succeeded; compared with addSize to find the last
     * one.
     */
    private int hasUpDateSuccessSize=0;
    /**
     * Number of type 2 entries counted at submit, which is how many uploads this submit waits for.
     */
    private int addSize=0;
    /**
     * Counts submits, so an upload callback of an earlier submit is not counted in the current one.
     */
    private int submitCount=0;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_company_info;
    }

    @Override
    protected void initTitle(TextView tv_title, TextView tv_menu, ImageView imageView) {
        tv_title.setText("上传公司荣誉");
        tv_menu.setVisibility(View.VISIBLE);
        tv_menu.setText("确定");
        tv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAlter){
                    // The dialog is created on the first submit and reused later; getEdit and the
                    // upload callbacks rely on it being non-null.
                    if (progressDialog==null){
                        progressDialog = new ProgressDialog(CompanyInfoActivity.this);
                    }
                    progressDialog.setMesage("正在上传...");
                    progressDialog.show();
                    progressDialog.setCancelable(false);
                    // recount from the current list on every submit
                    strings.clear();
                    addSize = 0;
                    hasUpDateSuccessSize = 0;
                    submitCount++;
                    LogUtil.i("arrayList.size:"+arrayList.size());
                    // One pass over the list: type 2 entries only raise addSize, while type 1
                    // addresses go straight into strings. Example: [p1 type 1, n1 type 2, n2 type
                    // 2, add bean] gives strings=[p1] and addSize=2.
                    for (int i = 0; i < arrayList.size(); i++) {
                        if (arrayList.get(i) instanceof CompanyInfoPicBean){
                            CompanyInfoPicBean companyInfoPicBean= (CompanyInfoPicBean) arrayList.get(i);
                            if (companyInfoPicBean.getType()==2){
                                addSize++;
                            }else if (companyInfoPicBean.getType()==1){
                                strings.add(companyInfoPicBean.getPic());
                            }
                        }
                    }
                    LogUtil.i("addSize:"+addSize);
                    // With nothing to upload, the kept addresses are saved at once; Gson turns
                    // strings into a JSON array such as ["a","b"].
                    if (addSize==0){
                        LogUtil.i("size为0,直接调用接口");
                        Gson gson = new Gson();
                        String json = gson.toJson(strings);
                        LogUtil.i("jsonString:"+json);
                        getEdit(json);
                    }else {
                        LogUtil.i("CompanyInfoActivity_arrayList:"+arrayList.size());
                        // Starts one upload per type 2 entry. They run side by side and each
                        // success callback decides whether it was the last, so nothing is sent
                        // from here.
                        for (int i = 0; i <= arrayList.size() - 1; i++) {
                            if (arrayList.get(i) instanceof CompanyInfoPicBean) {
                                LogUtil.i("i:"+i);
                                CompanyInfoPicBean companyInfoPicBean = (CompanyInfoPicBean) arrayList.get(i);
                                if (companyInfoPicBean.getType() == 2) {
                                    LogUtil.i("CompanyInfoActivity_上传新图片");
                                    uploadPic(companyInfoPicBean.getPic(), i);
                                }
                            }
                        }
                    }
                }else {
                    finish();
                }
            }
        });
    }
    @Override
    public void initView() {
        ButterKnife.bind(this);
        arrayList = new ArrayList<>();
        arrayList.add(new CompanyInfoAddBean());
        adapter = new CompanyInfoAdapter(arrayList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        ViewUtil.setRecyclerViewList(layoutManager,adapter,rvList,SizeUtils.dp2px(8));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only items whose view type is 1 open the picker. It allows up to four images
                // with camera and cropping starting at a 1:1 ratio, and its result comes back to
                // onActivityResult under request code 188.
                if (adapter.getItemViewType(position) == 1) {
                   PictureSelector.create(CompanyInfoActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(4)
                            .imageSpanCount(4)
                            .previewImage(true)
                            .isCamera(true)
                            .enableCrop(true)
                            .withAspectRatio(1, 1)
                            .hideBottomControls(false)
                            .freeStyleCropEnabled(true)
                            .rotateEnabled(true)
                            .scaleEnabled(true)
                            .isZoomAnim(true)
                            .sizeMultiplier(0.5f)
                            .previewEggs(true)
                            .forResult(188);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.iv_delete:
                        // The position comes straight from the adapter and the entry is cast to
                        // CompanyInfoPicBean. Removing a type 1 entry drops its address from the
                        // next save, because submit rebuilds strings from the list.
                        CompanyInfoPicBean remove = (CompanyInfoPicBean) arrayList.get(position);
                        if (remove.getType() == 1) {
                            deleteList.add(remove);
                        }
                        arrayList.remove(position);
                        adapter.notifyDataSetChanged();
                        isAlter = true;
                        break;
                    default:
                        break;
                }
            }
        });
        getEditInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick leaves the list unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 188:
                if (data != null) {
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < list.size(); i++) {
                        // Each pick goes in as type 2 with its cropped file path, before the last
                        // element. Example: [p1, add] plus two picks becomes [p1, n1, n2, add].
                        arrayList.add(arrayList.size() - 1, new CompanyInfoPicBean(list.get(i).getCutPath(), 2));
                    }
                    isAlter = true;
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }

    }

    /**
     * 上传图片
     *
     * @param path     图片路径
     * @param position 图片位置
     */
    private void uploadPic(String path, final int position) {
        LogUtil.i("CompanyInfoActivity_uploadPic");
        // Captures the submit number at the start. If the user submits again before this upload
        // returns, the callback sees a different submitCount and its URL is ignored.
        final int submit = submitCount;
        AliyunOss230 aliyunOss230 = new AliyunOss230(this);
        aliyunOss230.setFileTypeJpg();
        // Uploads as a JPEG under the "www/" prefix. url from the success callback is what gets
        // saved as the picture address.
        aliyunOss230.uploadFile("www/", path, new SdCallBack() {
            @Override
            public void onSuccess(String url, String objectName) {
                LogUtil.i("CompanyInfoActivity_上传阿里云_onSuccess()");
                LogUtil.i("onSuccess():url:" + url);
                LogUtil.i("onSuccess():objectName:" + objectName);
                if (submit != submitCount) {
                    return;
                }
                // URLs are appended in the order the uploads finish, which need not match list
                // order. Example: with addSize 2 and strings [p1], the first success makes the
                // count 1 and waits; the second makes it 2 and sends three addresses.
                strings.add(url);
                LogUtil.i("CompanyInfoActivity_上传成功的位置_position:"+position);
                hasUpDateSuccessSize++;
                if (hasUpDateSuccessSize==addSize){
                    LogUtil.i("CompanyInfoActivity_所有新加的图片都上传成功了");
                    // getEdit shows the dialog again while the save request runs.
                    progressDialog.dismiss();
                    Gson gson = new Gson();
                    LogUtil.i("CompanyInfoActivity_上传成功的图片的地址:"+strings.toString());
                    String json = gson.toJson(strings);
                    getEdit(json);
                }else {
                    LogUtil.i("CompanyInfoActivity_还未上传成功所有新加的图片");
                }
            }
            @Override
            public void onFailure(String msg) {
                // A failure only ends the dialog and shows the message. After it,
                // hasUpDateSuccessSize can no longer reach addSize for this submit, so no save is
                // sent until the user submits again, which resets the counters.
                progressDialog.dismiss();
                LogUtil.i("CompanyInfoActivity_上传阿里云_onFailure()");
                LogUtil.i("CompanyInfoActivity_msg:"+msg);
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * 获取企业荣誉
     */
    private void getEditInfo() {
        LogUtil.i("获取企业荣誉详情_getEditInfo()");
        HttpParams params=new HttpParams();
        // Posts only the token parameters added by NetUtil; CallBackProxy unwraps ApiResBean, so
        // the callback receives the address list directly.
        EasyHttp.post("dealerOpe/editInfo")
                .params(NetUtil.getTokenParams(params))
                .execute(new CallBackProxy<ApiResBean<List<String>>, List<String>>(new SimpleCallBack<List<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtil.i("CompanyInfoActivity_获取企业荣誉_onError:" + e.getMessage() + e.getCode());
                        ToastUtils.showShort(e.getMessage());
                    }
                    @Override
                    public void onSuccess(List<String> strings) {
                        // The parameter strings shadows the field, so this reads the response, not
                        // the pending-save list. A null or empty response leaves only the add
                        // entry in the list.
                        if (strings == null || strings.size() == 0) {
                            return;
                        }
                        LogUtil.i("CompanyInfoActivity_获取企业荣誉_onSuccess:" + strings.size());
                        for (String pic : strings) {
                            // Inserting before the last element keeps the server order ahead of
                            // the add entry; e.g. two addresses turn [add] into [p1, p2, add].
                            arrayList.add(arrayList.size() - 1, new CompanyInfoPicBean(pic,1));
                        }
                        adapter.notifyDataSetChanged();
                    }
                }) {
                });
    }


    /**
     * 保存图片,图片组成的json串
     */
    private void getEdit(final String content) {
        // Checks the field strings rather than content; both come from the same list. A submit in
        // which every picture was removed stops here with a toast and no request.
        if (strings.size()==0){
            ToastUtils.showShort("最少上传一张企业荣誉");
            progressDialog.dismiss();
            return;
        }
        // After an upload-driven submit the dialog was already dismissed, so it is shown again for
        // the save.
        if (!progressDialog.isShowing()){
            progressDialog.show();
        }
        HttpParams params = new HttpParams();
        // content carries the whole JSON array as one string parameter.
        params.put("content", content);
        LogUtil.i("参数:"+params.toString());
        EasyHttp.post("dealerOpe/edit")
                .params(NetUtil.getTokenParams(params))
                .execute(new CallBackProxy<ApiResBean<String>, String>(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        progressDialog.dismiss();
                        LogUtil.i("保存失败:" + e.getMessage() + e.getCode());
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String response) {
                        // The raw response goes to LoginOutUtils.getCode before the success toast,
                        // and the screen then closes.
                        LoginOutUtils.getCode(response);
                        progressDialog.dismiss();
                        LogUtil.i("保存成功:" + response.toString());
                        ToastUtils.showShort("保存成功");
                        finish();
                    }
                }) {
                });
    }
    @Override
    public boolean showToolBar() {
        return true;
    }
}
