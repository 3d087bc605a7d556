/*
 * WebView set up in its constructor for script-driven pages: JavaScript and DOM storage on, and
 * layout by the page's viewport, zoomed out to fit the view.
 */
package com.example.jingjing.xiwanghaian.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 应用内网页：开启JavaScript和本地存储，网页里的链接在本控件里打开。
 */
public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport honors the page's viewport meta tag; overview mode opens the page zoomed
        // out to the view's width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 有WebViewClient时，链接在本控件里打开，不交给浏览器
        setWebViewClient(new WebViewClient());
    }
}
