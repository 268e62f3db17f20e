/*
 * Loads the stored nickname, photo URL and job title into three fields, then changes them through
 * two asynchronous paths that share etPhoto. The gallery path (onViewClicked, onActivityResult,
 * upload) ends by writing an uploaded URL into etPhoto. The save path (save, setImInfo) reads
 * etPhoto as it stands when 保存 is tapped. Each network call opens a progress dialog and closes it
 * in both its success and its failure callback.
 */
package com.zenvotia.dichegou.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.TIMCallBack;
import com.tencent.TIMFriendshipManager;
import com.yzs.yzsbaseactivitylib.yzsbase.YzsBaseActivity;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.base.ApiResBean;
import com.zenvotia.dichegou.base.NetUtil;
import com.zenvotia.dichegou.base.SdCallBack;
import com.zenvotia.dichegou.bean.EventClientEditIconBean;
import com.zenvotia.dichegou.bean.UserInfoBean;
import com.zenvotia.dichegou.utils.AliyunOss230;
import com.zenvotia.dichegou.utils.LogUtil;
import com.zenvotia.dichegou.utils.PubImgUtil;
import com.zenvotia.dichegou.utils.UserUtil;
import com.zenvotia.dichegou.view.CircleImageView;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 个人信息: edits the stored nickname, photo URL and job title. A tap on the photo picks a
 * picture and uploads it, which fills in its URL. Saving stores what the server answers with UserUtil, updates the IM profile,
 * posts the avatar event (400) and returns RESULT_OK.
 */
public class MyInfoActivity extends YzsBaseActivity {

    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.et_photo)
    EditText etPhoto;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.et_job)
    EditText etJob;

    /**
     * Used only as the log tag in setImInfo.
     */
    private String TAG = getClass().getSimpleName();
    /**
     * Request code for the gallery. onActivityResult accepts only results that carry this value,
     * 200.
     */
    private int PICK_PHOTO = 200;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_my_info;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    protected void initTitle(TextView tvTitle, TextView tvRight, ImageView ivRight) {
        tvTitle.setText("个人信息");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // The values come from the locally stored user info; the job title is stored under the key
        // type_name.
        etPhoto.setText(UserUtil.getUserInfoStringVal("photo"));
        etNickname.setText(UserUtil.getUserInfoStringVal("nickname"));
        etJob.setText(UserUtil.getUserInfoStringVal("type_name"));
        // Draws the head from the filled photo URL. It runs again only after an upload, not when
        // the user edits etPhoto by hand.
        showHead();
    }

    private void showHead() {
        String photo = etPhoto.getText().toString().trim();
        // An empty or blank URL leaves civHead unchanged.
        if (!StringUtils.isEmpty(photo)) {
            PubImgUtil.loadItemImg(photo, civHead);
        }
    }

    @OnClick(R.id.civ_head)
    public void onViewClicked(View view) {
        // maxSelectNum(1) and a 1:1 crop mean the result holds at most one picture, with a square
        // cropped copy.
        PictureSelector.create(MyInfoActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .enableCrop(true)
                .withAspectRatio(1, 1)
                .forResult(PICK_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, with a result other than RESULT_OK, does nothing.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (!list.isEmpty()) {
                // getCutPath gives the cropped file, not the picked one, because enableCrop(true)
                // was set when the gallery opened.
                upload(list.get(0).getCutPath());
            }
        }
    }

    private void upload(String filePath) {
        showProgressDialog("上传中...");
        AliyunOss230 oss230 = new AliyunOss230(this);
        // The file is uploaded as a jpg under the www/ prefix.
        oss230.setFileTypeJpg();
        oss230.uploadFile("www/", filePath, new SdCallBack() {
            @Override
            public void onSuccess(String url, String objectName) {
                dismissProgressDialog();
                // The URL becomes the photo value that save sends; nothing is stored until save
                // succeeds.
                etPhoto.setText(url);
                showHead();
            }

            @Override
            public void onFailure(String msg) {
                dismissProgressDialog();
                ToastUtils.showShort(msg);
            }
        });
    }

    private void save() {
        HttpParams params = new HttpParams();
        // All three values are trimmed and sent even when empty, and NetUtil.getTokenParams adds
        // the token.
        params.put("nickname", etNickname.getText().toString().trim());
        params.put("photo", etPhoto.getText().toString().trim());
        params.put("type_name", etJob.getText().toString().trim());
        showProgressDialog("保存中...");
        EasyHttp.post("staff/editInfo")
                .params(NetUtil.getTokenParams(params))
                .execute(new CallBackProxy<ApiResBean<UserInfoBean>, UserInfoBean>(new SimpleCallBack<UserInfoBean>() {
                    @Override
                    public void onError(ApiException e) {
                        dismissProgressDialog();
                        LogUtil.i("MyInfoActivity_onError:" + e.getMessage() + e.getCode());
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onSuccess(UserInfoBean bean) {
                        dismissProgressDialog();
                        // The stored values come from the server's reply, not from the fields, so
                        // the server's values win if it changed anything.
                        UserUtil.setUserInfoWithKey("nickname", bean.getNickname());
                        UserUtil.setUserInfoWithKey("photo", bean.getPhoto());
                        UserUtil.setUserInfoWithKey("type_name", bean.getType_name());
                        // The IM updates run asynchronously and their outcome is only logged, so
                        // the screen closes without waiting for them.
                        setImInfo(bean);
                        EventBus.getDefault().post(new EventClientEditIconBean(400, bean.getPhoto()));
                        ToastUtils.showShort("保存成功");
                        // RESULT_OK tells the opening screen that the stored profile changed.
                        setResult(RESULT_OK);
                        finish();
                    }
                }) {
                });
    }

    /**
     * The IM nickname and face, as LoginActivity sets them at login.
     */
    private void setImInfo(UserInfoBean bean) {
        // Both calls go out at once with separate callbacks, so a failure of one does not stop the
        // other.
        TIMFriendshipManager.getInstance().setNickName(bean.getNickname(), new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Log.e(TAG, "setNickName failed: " + i + " desc" + s);
            }

            @Override
            public void onSuccess() {
                Log.e(TAG, "setNickName succ");
            }
        });
        TIMFriendshipManager.getInstance().setFaceUrl(bean.getPhoto(), new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Log.e(TAG, "setFaceUrl failed: " + i + " desc" + s);
            }

            @Override
            public void onSuccess() {
                Log.e(TAG, "setFaceUrl succ");
            }
        });
    }
}
