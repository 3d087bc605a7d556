/*
 * Shows a page in an X5WebView: initView finds the web view, and initData loads the address passed
 * in the starting Intent's "url" extra.
 */
package com.example.jingjing.xiwanghaian.activity;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.utils.X5WebView;

public class X5WebActivity extends BaseActivity {
    private X5WebView webView;
    private String url;
    @Override
    public int getContentLayout() {
        return R.layout.activity_x5_web;
    }

    @Override
    protected void initView() {
        webView = (X5WebView) findViewById(R.id.webview);
    }

    @Override
    protected void initData() {
       // The starting Intent must carry extras with a "url" entry, because getExtras returns null
       // when there are none.
       url= this.getIntent().getExtras().getString("url");
       webView.loadUrl(url);
    }



}
