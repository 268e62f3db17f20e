/*
 * Shows the current user's name, role and avatar from locally stored user info and opens related
 * screens when its rows are tapped. initView moves the top bar below the status bar, reads the
 * stored "type" into a field, and shows one of two sets of rows depending on whether it equals 1;
 * onViewClicked reuses that field to pick the card path to share. The info screen is started for
 * result with request code 100, and onActivityResult reloads name, role and avatar when it returns
 * RESULT_OK.
 */
package com.zenvotia.dichegou.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.activity.CompanyInfoActivity;
import com.zenvotia.dichegou.activity.MyCheapModelActivity;
import com.zenvotia.dichegou.activity.MyInfoActivity;
import com.zenvotia.dichegou.activity.MySalesModelActivity;
import com.zenvotia.dichegou.activity.MyServeActivity;
import com.zenvotia.dichegou.activity.MyWelfareActivity;
import com.zenvotia.dichegou.activity.SettingActivity;
import com.zenvotia.dichegou.base.BaseFragment;
import com.zenvotia.dichegou.base.DcgApp;
import com.zenvotia.dichegou.utils.LogUtil;
import com.zenvotia.dichegou.utils.ScreenUtil;
import com.zenvotia.dichegou.utils.ShareUtils;
import com.zenvotia.dichegou.utils.TodayTaskUtils;
import com.zenvotia.dichegou.utils.UserUtil;
import com.zenvotia.dichegou.view.CircleImageView;
import com.yzs.yzsbaseactivitylib.dialog.ProgressDialog;

/**
 * 主页-我的
 */
public class MineFragment extends BaseFragment {

    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.iv_jump)
    ImageView ivJump;
    @BindView(R.id.tv_alter)
    TextView tvAlter;
    @BindView(R.id.rl_small_shop)
    RelativeLayout rlSmallShop;
    @BindView(R.id.rl_sales_model)
    RelativeLayout rlSalesModel;
    @BindView(R.id.rl_cheap_model)
    RelativeLayout rlCheapModel;
    @BindView(R.id.rl_welfare)
    RelativeLayout rlWelfare;
    @BindView(R.id.rl_serve)
    RelativeLayout rlServe;
    @BindView(R.id.rl_company_info)
    RelativeLayout rlCompanyInfo;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_zai_shou)
    TextView tvZaiShou;
    @BindView(R.id.iv_sales_model)
    ImageView ivSalesModel;
    Unbinder unbinder;
    Unbinder unbinder1;
    /**
     * Set in initView: 1 shows rlSalesModel and rlCheapModel and hides rlServe and rlWelfare, and
     * any other value does the opposite. onViewClicked also reads it to choose the card path.
     */
    private int type;

    public static MineFragment newInstance() {
        Bundle bundle = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fg_mine;
    }

    @Override
    protected void initLogic() {

    }

    @Override
    protected void initView(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
        // The cast requires llTop's parent to be a LinearLayout; a top margin equal to the status
        // bar height keeps the header from drawing under the status bar.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llTop.getLayoutParams();
        params.setMargins(0, ScreenUtil.getStatusBarHeight(), 0, 0);
        llTop.setLayoutParams(params);
        //从本地获取数据显示

        type = UserUtil.getUserInfoIntVal("type");
        LogUtil.i("type:" + type);
        // Any type other than 1 takes the else branch.
        if (type == 1) {
            //部分项目隐藏
            rlSalesModel.setVisibility(View.VISIBLE);
            rlCheapModel.setVisibility(View.VISIBLE);
            rlServe.setVisibility(View.GONE);
            rlWelfare.setVisibility(View.GONE);
        } else {
            rlSalesModel.setVisibility(View.GONE);
            rlCheapModel.setVisibility(View.GONE);
            rlServe.setVisibility(View.VISIBLE);
            rlWelfare.setVisibility(View.VISIBLE);
        }
        String job = UserUtil.getUserInfoStringVal("type_name");
        String name = UserUtil.getUserInfoStringVal("nickname");
        String headImgUrl = UserUtil.getUserInfoStringVal("photo");
        tvJob.setText(job);
        tvName.setText(name);
        LogUtil.i("MineFragment_获取到的头像:" + headImgUrl);
        // The avatar is loaded only for a non-empty URL; otherwise civHead keeps its layout image.
        // Glide uses the application context, so the request follows the application's lifecycle
        // rather than this fragment's; ic_default shows while loading and on failure.
        if (!StringUtils.isEmpty(headImgUrl)) {
            RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_default).centerCrop().error(R.drawable.ic_default);
            Glide.with(DcgApp.getAppContext()).load(headImgUrl).apply(options).into(civHead);
        }
    }

    @OnClick({R.id.tv_alter, R.id.rl_small_shop, R.id.rl_serve, R.id.rl_sales_model, R.id.rl_welfare, R.id.rl_cheap_model
            , R.id.rl_company_info, R.id.rl_setting})
    public void onViewClicked(View view) {
        // Each case id must also be listed in @OnClick above, since that list is what attaches
        // this handler to the view.
        switch (view.getId()) {
            case R.id.tv_alter:
                //个人信息
                startActivityForResult(new Intent(getContext(), MyInfoActivity.class), 100);

                break;
            case R.id.rl_small_shop:
                //小程序名片
                new ProgressDialog(getContext());

                String xiaoChengXuCardLink;
                // Chooses between the two DcgApp card paths by the same type field that decides
                // row visibility.
                if (type == 1) {
                    xiaoChengXuCardLink = DcgApp.xiaoChengXuCardPATH;
                } else {
                    xiaoChengXuCardLink = DcgApp.xiaoChengXuCardShouHouPATH;
                }
                LogUtil.i("名片的路径:" + xiaoChengXuCardLink + "?staff_uid=" + UserUtil.getUid());
                // Appends the current uid as the staff_uid query parameter, e.g. uid 42 gives the
                // chosen path followed by ?staff_uid=42.
                String path = xiaoChengXuCardLink + "?staff_uid=" + UserUtil.getUid();
                ShareUtils shareUtils = new ShareUtils(getActivity());
                shareUtils.getShareDetail(getContext(), "staffCard", UserUtil.getUid() + "", UserUtil.getUid() + "", path, true);
                // Marks the "staffCard" task for this uid as finished on the same click that
                // requests the share.
                TodayTaskUtils.finishTask("staffCard", UserUtil.getUid() + "");
                break;
            case R.id.rl_sales_model:
                //销售模版
                startActivity(new Intent(getContext(), MySalesModelActivity.class));

                break;
            case R.id.rl_cheap_model:
                //选车模版
                startActivity(new Intent(getContext(), MyCheapModelActivity.class));
                break;
            case R.id.rl_welfare:
                //专属福利
                startActivity(new Intent(getContext(), MyWelfareActivity.class));
                break;
            case R.id.rl_serve:
                //我的售后服务
                startActivity(new Intent(getContext(), MyServeActivity.class));
                break;
            case R.id.rl_company_info:
                //公司信息
                startActivity(new Intent(getContext(), CompanyInfoActivity.class));

                break;
            case R.id.rl_setting:
                //设置

                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the info screen started with code 100 and ending with RESULT_OK triggers a reload;
        // a cancelled result leaves the header unchanged.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // Rereads the stored values under the same keys initView uses; type and the row
            // visibility are not reread here.
            String newJob = UserUtil.getUserInfoStringVal("type_name");
            String newName = UserUtil.getUserInfoStringVal("nickname");
            String newHeadImgUrl = UserUtil.getUserInfoStringVal("photo");
            Log.i("test111", "登录后获取到的job:" + newJob);
            tvJob.setText(newJob);
            tvName.setText(newName);
            if (!StringUtils.isEmpty(newHeadImgUrl)) {
                RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_default).centerCrop().error(R.drawable.ic_default);
                Glide.with(DcgApp.getAppContext()).load(newHeadImgUrl).apply(options).into(civHead);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds this fragment's fields to the view returned by the base class and keeps that
        // Unbinder in unbinder1, while initView keeps its own binding in unbinder.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, view);
        return view;
    }
}
