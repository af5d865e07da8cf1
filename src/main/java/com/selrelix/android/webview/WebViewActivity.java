/*
 * Shows a WebView titled from the "title" extra. initView assigns mWebView, and initData then uses
 * it, so initView must run first. initData loads the "url" extra when it is not blank, falls back
 * to a bundled page for two known titles, and otherwise loads nothing, leaving the view empty.
 */
package com.selrelix.android.webview;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gyf.barlibrary.ImmersionBar;
import com.selrelix.android.R;
import com.selrelix.base.base.BaseActivity;
import com.selrelix.base.utils.StringUtil;

/**
 * 网页：标题取 "title"，有 "url" 时加载该网页；没有时隐私政策、用户协议加载 assets 里的页面。
 */
public class WebViewActivity extends BaseActivity {

    private WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
        initTitleBar(findViewById(R.id.include_title), getIntent().getStringExtra("title"));
        mWebView = findViewById(R.id.web_view);
        // Links open inside this screen rather than in a browser.
        mWebView.setWebViewClient(new WebViewClient());
        // JavaScript is on for every page loaded here, whether remote or bundled.
        mWebView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        // 没有网址时，隐私政策和用户协议显示应用自带的页面
        if (StringUtil.isBlank(url) && ("隐私政策".equals(title) || "用户协议".equals(title))) {
            url = "file:///android_asset/" + ("隐私政策".equals(title) ? "privacy" : "agreement") + ".html";
        }
        if (!StringUtil.isBlank(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View view) {

    }
}
