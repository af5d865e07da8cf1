package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

/**
 * Stand-in for Alibaba Baichuan's AlibcTrade (shopping service, not served here): hands the URL
 * to Android (ACTION_VIEW) and reports onFailure(-1, msg) when nothing can open it. No trade
 * is made here, so onTradeSuccess is never reported.
 */
public class AlibcTrade {

    public static void openByUrl(Activity activity, String identity, String url, WebView webView,
                                 WebViewClient webViewClient, WebChromeClient webChromeClient,
                                 AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                 Map<String, String> exParams, AlibcTradeCallback callback) {
        // Only the URL and the callback are used here, and the WebView, its clients and the
        // parameter objects are ignored, while Baichuan uses them to choose between the Taobao app
        // and the given WebView.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            callback.onFailure(-1, "没有能打开该链接的应用");
            return;
        }
        activity.startActivity(intent);
    }
}
