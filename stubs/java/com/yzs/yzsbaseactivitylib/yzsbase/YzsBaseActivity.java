// Stand-in for the YzsBaseActivity library's YzsBaseActivity (a customised, non-generic form):
// a small replacement written from the app's call sites, because no package registry here
// serves that library.
package com.yzs.yzsbaseactivitylib.yzsbase;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yzs.yzsbaseactivitylib.dialog.ProgressDialog;
import com.yzs.yzsbaseactivitylib.util.AppManager;

/**
 * onCreate order: mContext, AppManager registration, getBundleExtras (only for non-null extras),
 * initScreen, content view (wrapped under a code-built toolbar when showToolBar() is true; a
 * layout id of 0 sets no content), initTitle, initView.
 */
public abstract class YzsBaseActivity extends AppCompatActivity {
    protected Context mContext;
    protected ProgressDialog progressDialog;

    protected abstract void initTitle(TextView title, TextView right, ImageView icon);

    public abstract int getContentViewResId();

    public abstract void initView();

    /** Default false: no toolbar is added. */
    public boolean showToolBar() {
        return false;
    }

    protected void getBundleExtras(Bundle extras) {
    }

    /** Called before the content view is set; override to request window features. */
    public void initScreen() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getAppManager().addActivity(this);
        Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
        if (extras != null) getBundleExtras(extras);
        initScreen();
        int layout = getContentViewResId();
        TextView title;
        TextView right;
        ImageView icon;
        if (showToolBar()) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            RelativeLayout bar = new RelativeLayout(this);
            bar.setBackgroundColor(YzsUi.color(this, "mainBlue", 0xFF2E7CF6));
            root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

            ImageView back = new ImageView(this);
            back.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            back.setPadding(dp(12), dp(12), dp(12), dp(12));
            back.setImageResource(android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
            back.setColorFilter(0xFFFFFFFF);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dp(48), dp(48));
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            bar.addView(back, lp);

            title = new TextView(this);
            title.setTextColor(0xFFFFFFFF);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            title.setSingleLine(true);
            lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            bar.addView(title, lp);

            right = new TextView(this);
            right.setTextColor(0xFFFFFFFF);
            right.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            right.setGravity(Gravity.CENTER);
            right.setPadding(dp(16), 0, dp(16), 0);
            right.setVisibility(View.GONE);
            lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            bar.addView(right, lp);

            icon = new ImageView(this);
            icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            icon.setPadding(dp(12), dp(12), dp(12), dp(12));
            icon.setVisibility(View.GONE);
            lp = new RelativeLayout.LayoutParams(dp(48), dp(48));
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            bar.addView(icon, lp);

            if (layout != 0) {
                View content = getLayoutInflater().inflate(layout, root, false);
                root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            }
            setContentView(root);
        } else {
            if (layout != 0) setContentView(layout);
            title = new TextView(this);
            right = new TextView(this);
            right.setVisibility(View.GONE);
            icon = new ImageView(this);
        }
        initTitle(title, right, icon);
        initView();
    }

    private int dp(int v) {
        return YzsUi.dp(this, v);
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /** Back handling hook; the default finishes like a normal back press. */
    public void onBackPressedSupport() {
        super.onBackPressed();
    }

    /** Shows the shared progressDialog field (created on first use) with msg. */
    public void showProgressDialog(String msg) {
        if (progressDialog == null) progressDialog = new ProgressDialog(this);
        if (progressDialog.isShowing() || isFinishing()) progressDialog.setMesage(msg);
        else progressDialog.show(msg);
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    /** Sets whether the current progress dialog can be cancelled (spelling kept from the app). */
    public void setCancleAble(boolean cancelable) {
        if (progressDialog != null) progressDialog.setCancelable(cancelable);
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
