/*
 * Screen for adding a car-care service. A list header holds title, price and summary fields and a
 * single square-cropped title picture, and the list below holds detail pictures ahead of a
 * trailing add item. Saving runs as a chain: the form is checked, then the title picture is
 * uploaded through AliyunOss230. That upload's success starts one upload per detail picture, and
 * the last successful detail upload posts everything to serviceOperate/add. The upload callbacks
 * share strings and saveCount to know when every detail URL is in and to drop callbacks from an
 * earlier save. A progress dialog stays up from the start of the save until a failure or the
 * post's result; on success the activity returns RESULT_OK and closes.
 */
package com.zenvotia.dichegou.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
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
import com.zenvotia.dichegou.utils.PubImgUtil;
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

public class AddServeActivity extends YzsBaseActivity {
    /**
     * The three form fields live in the list's header view and are found in initView, so they are
     * null until then.
     */
    private EditText etTitleName;
    private EditText etServePrice;
    private EditText etServeProfile;
    private CompanyInfoAdapter adapter;
    /**
     * Backs the adapter: detail pictures as CompanyInfoPicBean items followed by the add item
     * created in initView. New pictures are inserted just before the last element, so a size under
     * 2 means no detail pictures.
     */
    private ArrayList<MultiItemEntity> arrayListDetail;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private String TAG = this.getClass().getSimpleName();
    /**
     * URLs of uploaded detail pictures, one slot per picture in list order, filled as their upload
     * callbacks succeed. They are sent to the server as JSON in content_list.
     */
    private ArrayList<String> strings = new ArrayList<>();
    /**
     * Counts save attempts, so an upload callback of an earlier attempt is not counted in the current one.
     */
    private int saveCount;
    /**
     * Request code for the title picture picker; the detail picker uses 188, and onActivityResult
     * tells the two apart by these codes.
     */
    private int CHOOSE_REQUEST_TITLE = 200;
    /**
     * Holds the local cropped path of the title picture; picUrl holds the value returned by its
     * upload.
     */
    private String pic;
    private String picUrl;
    private ImageView ivTitlePic;
    private ImageView iv_select_pic;
    private ImageView ivChangePic;
    /**
     * Last content_list sent, the JSON array of detail URLs in list order.
     */
    private String jsonString;
    /**
     * Created in initView; shown for the whole save chain and dismissed by every failure callback
     * and by the post's result.
     */
    private ProgressDialog progressDialog;

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    protected void initTitle(TextView tvtitle, TextView rightTextView, ImageView rightImg) {
        tvtitle.setText("添加养车服务");

        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText("保存");
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.i("AddServerActivity_点击了保存按钮");
                // Checks run in order and only the first missing item is reported; the upload
                // chain starts only when all pass.
                if (StringUtils.isTrimEmpty(pic)) {
                    ToastUtils.showShort("请选择服务图片");
                } else if (StringUtils.isTrimEmpty(etTitleName.getText().toString())) {
                    ToastUtils.showShort("请填写服务标题");
                } else if (StringUtils.isTrimEmpty(etServePrice.getText().toString())) {
                    ToastUtils.showShort("请填写服务价格");
                } else if (StringUtils.isTrimEmpty(etServeProfile.getText().toString())) {
                    ToastUtils.showShort("请填写服务简介");
                } else if (TextUtils.isEmpty(pic)) {
                    ToastUtils.showShort("请添加标题图片");
                } else if (arrayListDetail.size() < 2) {
                    ToastUtils.showShort("请选择服务详情图片");
                } else {
                    uploadTitlePic(pic);
                }

            }

        });
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_add_serve;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        progressDialog = new ProgressDialog(this);
        arrayListDetail = new ArrayList<>();
        // The add item is the only entry at start; onItemClick opens the multi-picture picker for
        // items whose type is 1.
        arrayListDetail.add(new CompanyInfoAddBean());
        adapter = new CompanyInfoAdapter(arrayListDetail);
        ViewUtil.setRecyclerViewList(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false), adapter, rvList);
        // Inflated against the list's parent only for layout parameters and not attached;
        // addHeaderView below places it above the pictures.
        View view = LayoutInflater.from(this).inflate(R.layout.header_add_serve, (ViewGroup) rvList.getParent(), false);
        etTitleName = view.findViewById(R.id.et_title_name);
        etServePrice = view.findViewById(R.id.et_serve_price);
        etServeProfile = view.findViewById(R.id.et_serve_profile);
        ivTitlePic = view.findViewById(R.id.iv_title_pic);
        iv_select_pic = view.findViewById(R.id.iv_select_pic);
        ivChangePic = view.findViewById(R.id.iv_change_pic);
        // pic is still null on first creation, so the selected-image and change buttons start
        // hidden and only the title placeholder can be tapped.
        if (StringUtils.isTrimEmpty(pic)) {
            ivChangePic.setVisibility(View.GONE);
            iv_select_pic.setVisibility(View.GONE);

        } else {
            ivChangePic.setVisibility(View.VISIBLE);
            iv_select_pic.setVisibility(View.VISIBLE);

        }
        ivTitlePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Single square crop; the result comes back to onActivityResult under
                // CHOOSE_REQUEST_TITLE.
                PictureSelector.create(AddServeActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .imageSpanCount(4)
                        .previewImage(true)
                        .isCamera(true)
                        .enableCrop(true)// 是否裁剪 true or false
                        .withAspectRatio(1, 1)// int 裁剪比例 宽高比 16:9 3:2 3:4 1:1
                        .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                        .rotateEnabled(true)
                        .scaleEnabled(true)
                        .isZoomAnim(true)
                        .sizeMultiplier(0.5f)
                        .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                        .forResult(CHOOSE_REQUEST_TITLE);
            }
        });
        ivChangePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same picker and request code as the placeholder, so changing the title picture
                // just replaces pic on return.
                PictureSelector.create(AddServeActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .imageSpanCount(4)
                        .previewImage(true)
                        .isCamera(true)
                        .enableCrop(true)// 是否裁剪 true or false
                        .withAspectRatio(1, 1)// int 裁剪比例 宽高比 16:9 3:2 3:4 1:1
                        .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                        .rotateEnabled(true)
                        .scaleEnabled(true)
                        .isZoomAnim(true)
                        .sizeMultiplier(0.5f)
                        .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                        .forResult(CHOOSE_REQUEST_TITLE);
            }
        });
        adapter.addHeaderView(view);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only an item of type 1 opens the picker; up to four cropped pictures come back
                // under code 188.
                if (arrayListDetail.get(position).getItemType() == 1) {
                    PictureSelector.create(AddServeActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(4)
                            .imageSpanCount(4)
                            .previewImage(true)
                            .isCamera(true)
                            .enableCrop(true)// 是否裁剪 true or false
                            .withAspectRatio(1, 1)// int 裁剪比例 宽高比 16:9 3:2 3:4 1:1
                            .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                            .rotateEnabled(true)
                            .scaleEnabled(true)
                            .isZoomAnim(true)
                            .sizeMultiplier(0.5f)
                            .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                            .forResult(188);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    // Removes the picture locally only; upload slots are rebuilt from the list on
                    // each save, so nothing else needs updating.
                    arrayListDetail.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Uploads one detail picture; pos is its index in arrayListDetail and in strings. The service
     * is posted once every detail picture of this save attempt has reported success.
     */
    private void uploadDetailPic(String filePath, final int pos) {
        LogUtil.i("上传服务详情中的图片到阿里云:" + filePath);
        LogUtil.i("上传服务详情中的图片到阿里云:" + pos);
        // Captures the attempt number now, since saveCount may have moved on by the time the
        // asynchronous callback runs; for example a late success from attempt 1 arrives when
        // saveCount is 2 and is ignored.
        final int save = saveCount;
        AliyunOss230 oss230 = new AliyunOss230(this);
        oss230.setFileTypeJpg();
        oss230.uploadFile("www/", filePath, new SdCallBack() {
            @Override
            public void onSuccess(String url, String objectName) {
                LogUtil.i("上传服务详情中的图片到阿里云成功:" + url);
                LogUtil.i("上传服务详情中的图片到阿里云成功:" + objectName);
                if (save != saveCount) {
                    return;
                }
                // Slot pos was reserved with null in uploadTitlePic's loop, so set replaces that
                // slot and never grows the list.
                strings.set(pos, url);
                // A slot left empty is a picture still uploading or failed, so no post.
                if (!strings.contains(null)) {
                    LogUtil.i("服务详情中的图片上传到最后一张成功");
                    Gson gson = new Gson();
                    // Order in strings follows the list order, not the order in which uploads
                    // finished.
                    jsonString = gson.toJson(strings);
                    addServe(picUrl, etTitleName.getText().toString().trim(), etServePrice.getText().toString().trim(), etServeProfile.getText().toString().trim(), jsonString);
                }
            }

            @Override
            public void onFailure(String str) {
                // The slot stays null, so this attempt never posts; saving again re-uploads the
                // title and every detail picture.
                progressDialog.dismiss();
                ToastUtils.showShort(str);
            }
        });
    }

    private void uploadTitlePic(String filePath) {
        LogUtil.i("AddServerActivity_uploadTitlePic()");
        progressDialog.setMesage("正在保存...");
        // The dialog cannot be cancelled by the user; it is dismissed only by an upload failure or
        // by the post's result.
        progressDialog.setCancelable(false);
        progressDialog.show();

        LogUtil.i("上传图片到阿里云:" + filePath);
        AliyunOss230 oss230 = new AliyunOss230(this);
        oss230.setFileTypeJpg();
        oss230.uploadFile("www/", filePath, new SdCallBack() {
            @Override
            public void onSuccess(String url, String objectName) {
                LogUtil.i("上传成功");
                LogUtil.i("url:" + url);
                LogUtil.i("objectName:" + objectName);
                // picUrl holds the uploaded value, which is what addServe sends; pic keeps the
                // local path for a later save attempt.
                picUrl = url;
                // Reset and increment before any detail upload starts, so every upload of this
                // attempt captures the same new saveCount and fills a fresh set of null slots.
                strings.clear();
                saveCount++;
                // Stops at size - 2 to skip the trailing add item; with [pic0, pic1, add] it runs
                // i = 0 and 1, reserving strings [null, null] and uploading each with pos equal to
                // i.
                for (int i = 0; i <= arrayListDetail.size() - 2; i++) {
                    if (arrayListDetail.get(i) instanceof CompanyInfoPicBean) {
                        // The null slot is added before its upload starts, so contains(null) stays
                        // true until this picture reports.
                        strings.add(null);
                        uploadDetailPic(((CompanyInfoPicBean) arrayListDetail.get(i)).getPic(), i);
                    }
                }

            }

            @Override
            public void onFailure(String str) {
                LogUtil.i("AddServeActivity_图片上传失败:" + str);
                progressDialog.dismiss();
                ToastUtils.showShort(str);
                LogUtil.i("上传失败:" + str);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker leaves the form unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 188) {
            if (data != null) {
                List<LocalMedia> list;
                list = PictureSelector.obtainMultipleResult(data);
                for (int i = 0; i < list.size(); i++) {
                    // Inserting at size() - 1 puts each picture before the add item; with [pic0,
                    // add] and two picked, the list becomes [pic0, new0, new1, add].
                    arrayListDetail.add(arrayListDetail.size() - 1, new CompanyInfoPicBean(list.get(i).getCutPath()));
                }
                adapter.notifyDataSetChanged();
            }
        } else if (requestCode == CHOOSE_REQUEST_TITLE) {
            if (data != null) {
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                // getCutPath is the cropped file since the title pickers enable crop; only the
                // first result is used, matching maxSelectNum(1).
                pic = list.get(0).getCutPath();
                PubImgUtil.loadItemImg(pic, iv_select_pic);
                ivChangePic.setVisibility(View.VISIBLE);
                iv_select_pic.setVisibility(View.VISIBLE);
                // The placeholder is hidden from now on; later changes go through ivChangePic.
                ivTitlePic.setVisibility(View.GONE);
            }
        }


    }

    /**
     * 添加服务的接口
     */
    private void addServe(String pic, String title, String price, String content, String contentList) {
        LogUtil.i("addServe():调用添加服务的接口");
        HttpParams params = new HttpParams();
        // pic here is the uploaded title URL passed in from picUrl, not the local path held in the
        // field of the same name.
        params.put("pic", pic);
        params.put("title", title);
        params.put("price", price);
        params.put("content", content);
        params.put("content_list", contentList);
        LogUtil.i("添加服务的参数:" + params.toString());
        EasyHttp.post("serviceOperate/add")
                .params(NetUtil.getTokenParams(params))
                .execute(
                        new CallBackProxy<ApiResBean<String>, String>(new SimpleCallBack<String>() {
                            @Override
                            public void onError(ApiException e) {
                                // On error the form keeps what was entered, so the user can save
                                // again.
                                progressDialog.dismiss();
                                Log.d(TAG, "onError: " + e.getMessage() + e.getCode());
                                LogUtil.i("添加服务失败:" + e.getMessage());
                                ToastUtils.showShort(e.getMessage());

                            }

                            @Override
                            public void onSuccess(String returnCode) {
                                LoginOutUtils.getCode(returnCode);
                                progressDialog.dismiss();
                                LogUtil.i("添加服务成功:" + returnCode);
                                // RESULT_OK tells the caller that a service was added.
                                setResult(RESULT_OK);
                                finish();
                            }

                        }) {
                        }
                        );
    }
}
