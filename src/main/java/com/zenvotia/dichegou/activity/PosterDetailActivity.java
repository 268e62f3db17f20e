/*
 * Edits a poster built from one of three layouts chosen by the "position" extra. It fills in the
 * user's nickname, job title and avatar, and loads a QR code image from "staff/cardQrcodeUrl". The
 * title-bar button is a two-step toggle held in clickType: the first tap reveals the share bar,
 * and later taps render rlAll to a bitmap and save it as a JPEG. Tapping a picture slot opens the
 * gallery once storage permission is granted. The chosen image goes through a crop intent whose
 * output file URI is kept in uritempFile; onActivityResult then loads that file into the slot for
 * the current position. The share buttons render rlAll the same way, pass the bitmap to ShareUtils
 * and report the "staffPosters" daily task.
 */
package com.zenvotia.dichegou.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.base.ApiResBean;
import com.zenvotia.dichegou.base.NetUtil;
import com.zenvotia.dichegou.bean.UrlBean;
import com.zenvotia.dichegou.utils.LogUtil;
import com.zenvotia.dichegou.utils.PubImgUtil;
import com.zenvotia.dichegou.utils.ShareUtils;
import com.zenvotia.dichegou.utils.TodayTaskUtils;
import com.zenvotia.dichegou.utils.UserUtil;
import com.zenvotia.dichegou.view.CircleImageView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yzs.yzsbaseactivitylib.yzsbase.YzsBaseActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import net.grobas.view.PolygonImageView;

/**
 * 制作海报详情
 */

public class PosterDetailActivity extends YzsBaseActivity {

    /**
     * Views bound by ButterKnife; rlBg, rlBg2 and rlBg3 are the three poster templates, and rlAll
     * is the area captured for saving and sharing.
     */
    @BindView(R.id.iv_buy_car)
    ImageView ivBuyCar;
    @BindView(R.id.iv_cheap)
    ImageView ivCheap;
    @BindView(R.id.rl_bg2)
    RelativeLayout rlBg2;
    @BindView(R.id.rl_bg3)
    RelativeLayout rlBg3;
    @BindView(R.id.et_cheap_title)
    EditText etCheapTitle;
    @BindView(R.id.et_new_car)
    EditText etNewCar;
    @BindView(R.id.iv_QR_code)
    ImageView ivQRCode;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.et_buy_car)
    EditText etBuyCar;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.piv_new_car)
    PolygonImageView polygonImageView;
    @BindView(R.id.ll_bottom)
    LinearLayout bottonLl;

    /**
     * Request code passed to requestPermissions when asking for storage access.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 100;
    /**
     * Set in resizeImage just before the crop activity starts, and read back when its result
     * arrives, so the crop step must go through resizeImage.
     */
    private Uri uritempFile;
    private String TAG = getClass().getSimpleName();
    /**
     * Template index: 0, 1 or 2 selects a layout, -1 means the extra was absent; it also decides
     * which image slot a cropped picture goes into.
     */
    private int position;
    /**
     * Created with the activity and used only to delay the save capture.
     */
    private Handler mHandler = new Handler();

    private int clickType = 1;//1 点击生成海报  2 保存到手机


    @Override
    protected void initTitle(final TextView title, final TextView tvRight, ImageView ivIcon) {
        title.setText("制作海报");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("生成");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap clears the title, renames the button and shows the share bar.
                // clickType is only ever moved to 2, so every later tap saves a new image.
                if (clickType == 1) {
                    title.setText("");
                    tvRight.setText("保存到手机");
                    clickType = 2;
                    bottonLl.setVisibility(View.VISIBLE);
                } else if (clickType == 2) {
                    // The capture runs 100 ms later, after this click handler has returned. The
                    // file name is the current time in milliseconds plus ".jpg", so each save gets
                    // a new name.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap bitmap = loadBitmapFromView(rlAll);
                            savePicture(bitmap, System.currentTimeMillis() + ".jpg");
                            rlAll.destroyDrawingCache();
                        }
                    }, 100);
                }
            }
        });
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_poster_detail;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);

        // Enables rlAll's drawing cache; the capture paths call destroyDrawingCache on it
        // afterwards.
        rlAll.setDrawingCacheEnabled(true);
        rlAll.buildDrawingCache();

        if (getIntent() != null) {
            position = getIntent().getIntExtra("position", -1);//海报位置
        }
        // With no position the method returns here, before template setup, user info and the QR
        // request.
        if (position == -1) {
            return;
        }

        // Template 0 shows rlBg2 and sets the avatar 35dp from the left and bottom edges;
        // SizeUtils converts dp to pixels for the current screen density.
        if (position == 0) {
            rlBg.setVisibility(View.GONE);
            rlBg2.setVisibility(View.VISIBLE);
            rlBg3.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) civHead.getLayoutParams();
            layoutParams.leftMargin = SizeUtils.dp2px(35);
            layoutParams.bottomMargin = SizeUtils.dp2px(35);
            civHead.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) ivQRCode.getLayoutParams();
            layoutParams2.rightMargin = SizeUtils.dp2px(35);
            layoutParams2.bottomMargin = SizeUtils.dp2px(35);

        } else if (position == 1) {
            rlBg.setVisibility(View.VISIBLE);
            rlBg2.setVisibility(View.GONE);
            rlBg3.setVisibility(View.GONE);
        } else if (position == 2) {
            rlBg.setVisibility(View.GONE);
            rlBg2.setVisibility(View.GONE);
            rlBg3.setVisibility(View.VISIBLE);
        } else {
            // Any index other than 0, 1 or 2 hides all three templates.
            rlBg.setVisibility(View.GONE);
            rlBg2.setVisibility(View.GONE);
            rlBg3.setVisibility(View.GONE);
        }

        int uid = UserUtil.getUserInfoIntVal("uid");
        // This local named position holds the job-title text shown in tvJob; it hides the int
        // field only inside this method.
        String position = UserUtil.getUserInfoStringVal("type_name");
        String photo = UserUtil.getUserInfoStringVal("photo");
        String nickName = UserUtil.getUserInfoStringVal("nickname");


        tvJob.setText(position);
        tvName.setText(nickName);

        // A null or empty photo value falls back to the bundled default avatar.
        if (StringUtils.isEmpty(photo)) {
            civHead.setImageResource(R.drawable.ic_default);
        } else {
            PubImgUtil.loadItemImg(photo, civHead);
        }

        // The QR request is keyed by the logged-in user's uid read just above.
        getCardQrcodeUrl(uid);

    }

    /**
     * iv_buy_car and iv_cheap fall through to piv_new_car, so all three open the gallery. When
     * permission is not yet granted, requestStorage asks for it and returns false, so the user has
     * to tap again after granting.
     */
    @OnClick({R.id.iv_buy_car, R.id.iv_cheap, R.id.piv_new_car, R.id.rl_wechat_share, R.id.rl_wechat_circle_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_buy_car:

            case R.id.iv_cheap:

            case R.id.piv_new_car:
                if (requestStorage(this)) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, IMAGE_STORE); // 打开系统相册
                }
                break;
            case R.id.rl_wechat_share:
                showProgressDialog("正在分享...");
                // The poster is rendered at tap time, and the daily task is reported as soon as
                // sharebitmap returns.
                ShareUtils.sharebitmap(this, loadBitmapFromView(rlAll), SHARE_MEDIA.WEIXIN, progressDialog);
                rlAll.destroyDrawingCache();
                TodayTaskUtils.finishTask("staffPosters", "" + UserUtil.getUid());
                break;
            case R.id.rl_wechat_circle_share:
                showProgressDialog("正在分享...");
                ShareUtils.sharebitmap(this, loadBitmapFromView(rlAll), SHARE_MEDIA.WEIXIN_CIRCLE, progressDialog);
                rlAll.destroyDrawingCache();
                TodayTaskUtils.finishTask("staffPosters", "" + UserUtil.getUid());
                break;
            default:
                break;
        }
    }

    /**
     * 根据view生成bitmap位图
     */
    private Bitmap loadBitmapFromView(View view) {
        // A null view yields null, which savePicture treats as nothing to save.
        if (view == null) {
            return null;
        }
        Bitmap screenshot;
        // The bitmap matches the view's current size in RGB_565, two bytes per pixel with no
        // alpha; a 1080×1920 view needs about 4 MB. A view not yet laid out has width 0, and
        // createBitmap throws IllegalArgumentException for that.
        screenshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(screenshot);
        // Shifting by the negative scroll offset puts the visible part of the view at the canvas
        // origin.
        canvas.translate(-view.getScrollX(), -view.getScrollY());
        view.draw(canvas);
        return screenshot;
    }

    /**
     * 获取海报小程序的二维码
     */
    private void getCardQrcodeUrl(int staffId) {
        HttpParams params = new HttpParams();
        params.put("staff_uid", staffId + "");
        LogUtil.i("获取小程序二维码的参数:" + params.toString());

        EasyHttp.post("staff/cardQrcodeUrl")
                .params(NetUtil.getTokenParams(params))
                .execute(new CallBackProxy<ApiResBean<UrlBean>, UrlBean>(
                        new SimpleCallBack<UrlBean>() {
                            @Override
                            public void onError(ApiException e) {
                                Log.d(TAG, "onError: " + e.getMessage() + e.getCode());
                                ToastUtils.showShort(e.getMessage());
                            }

                            @Override
                            public void onSuccess(UrlBean bean) {
                                LogUtil.i("获取到的小程序的二维码:" + bean.getUrl());
                                // An empty URL leaves the QR image view as it is.
                                if (!StringUtils.isEmpty(bean.getUrl())) {
                                    PubImgUtil.loadItemImg(bean.getUrl(), ivQRCode);
                                }
                            }
                        }) {
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from both the gallery and the crop are ignored.
        if (RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case IMAGE_STORE:  //相册选择
                // The picked image's URI is handed straight to the crop step.
                resizeImage(data.getData());
                break;
            case RESIZE_REQUEST_CODE:  //调整图片大小后
                // The cropped image is read from uritempFile, not from the returned data; data is
                // only checked for null.
                if (data != null) {
                    showResizeImage(uritempFile.toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Request codes that tell gallery results apart from crop results in onActivityResult.
     */
    private static final int IMAGE_STORE = 200;
    private static final int RESIZE_REQUEST_CODE = 300;

    /**
     * 调整图片大小
     */
    public void resizeImage(Uri uri) {
        // The crop activity writes its result to a file in the external storage root named by the
        // current time in milliseconds; that URI is kept in uritempFile for onActivityResult.
        Intent intent = new Intent("com.android.camera.action.CROP");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        //裁剪图片保存有部分设备无法裁剪，保存为URI
        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis()
                + ".jpg");
        intent.putExtra("output", uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        //宽高比例
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 2);
        //输出的图片宽高
        intent.putExtra("outputX", 360);
        intent.putExtra("outputY", 225);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, RESIZE_REQUEST_CODE);
    }

    /**
     * 显示图片
     */
    private void showResizeImage(String uri) {
        LogUtil.i("showResizeImage()");
        // The decoded bitmap goes into the slot for the template: 0 → ivBuyCar, 1 → ivCheap, 2 →
        // polygonImageView. FIT_XY stretches it to fill the slot; any other position shows
        // nothing.
        if (!TextUtils.isEmpty(uri)) {
            Bitmap bitmap = getBitMBitmap(uri);
            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
            if (position == 0) {
                ivBuyCar.setScaleType(ImageView.ScaleType.FIT_XY);
                ivBuyCar.setImageDrawable(drawable);
            } else if (position == 1) {
                ivCheap.setScaleType(ImageView.ScaleType.FIT_XY);
                ivCheap.setImageDrawable(drawable);
            } else if (position == 2) {
                polygonImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                polygonImageView.setImageDrawable(drawable);
            }
        }
    }

    public static Bitmap getBitMBitmap(String urlpath) {
        Bitmap map = null;
        try {
            URL url = new URL(urlpath);
            URLConnection conn = url.openConnection();
            conn.connect();
            InputStream in;
            in = conn.getInputStream();
            map = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 动态申请存储空间的读写权限
     */
    private boolean requestStorage(Activity context) {
        // Below Android 6.0 storage permission is granted at install, so this returns true. On 6.0
        // and later it returns true only when already granted; otherwise it requests permission
        // and returns false.
        if (afterM() && context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            context.requestPermissions(
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_CODE_ASK_PERMISSIONS);
            return false;
        }
        return true;
    }

    /**
     * 安卓版本高于M(6.0)执行方法
     */
    private boolean afterM() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return true;
        }
        return false;
    }

    /**
     * Writes the bitmap as a JPEG at quality 90 into a "dichegou" folder under external storage,
     * creating the folder if needed. A media-scan broadcast then makes the file visible to gallery
     * apps. An IOException is only printed, so no toast appears on failure.
     */
    public void savePicture(final Bitmap bitmap, final String fileName) {
        if (bitmap == null) {
            return;
        }
        File path = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/dichegou");
        if (!path.exists()) {//如果该目录不存在，则创建该目录
            path.mkdirs();
        }
        File file = new File(path, fileName);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            BufferedOutputStream bos;
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            bos.flush();
            bos.close();
            final Uri uri = Uri.fromFile(file);
            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            Toast.makeText(this, "保存成功!" + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
