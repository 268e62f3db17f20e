/*
 * Loads into a WebView the address passed in the launching Intent's "url" extra, under a toolbar
 * with a fixed "about us" title, with JavaScript and script-opened windows enabled.
 */
package com.zenvotia.dichegou.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.utils.LogUtil;
import com.yzs.yzsbaseactivitylib.yzsbase.YzsBaseActivity;

public class AboutUsActivity extends YzsBaseActivity {


    @BindView(R.id.wv_about_us)
    WebView wvAboutUs;

    @Override
    protected void initTitle(TextView tvTitle, TextView tvRight, ImageView ivExtra) {
        LogUtil.i("initTitle");
        tvTitle.setText("关于我们");

    }


    @Override
    public void initView() {
        // Binding has to run first so that wvAboutUs is set before its settings are read.
        ButterKnife.bind(this);
        WebSettings settings = wvAboutUs.getSettings();
        //设置是否允许执行js代码
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        wvAboutUs.setWebViewClient(new WebViewClient());
        wvAboutUs.setWebChromeClient(new WebChromeClient());

        // If the extra is missing this is null, and it goes to loadUrl unchanged.
        String url = getIntent().getStringExtra("url");
        LogUtil.i("获取到的URL:"+url);
        wvAboutUs.loadUrl(url);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_about_us;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

}
