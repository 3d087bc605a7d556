/*
 * Shows a web page chosen by intent extras and lets the user share it. initData configures the
 * WebView and builds url from the "type" extra: "apartment" takes a ready URL from "detailUrl",
 * and "writer" builds a news URL from the "id" extra. The share icon reaches showShare through
 * onClick. The back icon finishes the activity through an annotated click handler. The url,
 * shareTitle and shareImage fields are filled in initData and read later by showShare.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.example.jingjing.xiwanghaian.R;

public class DetailActivity extends BaseActivity implements View.OnClickListener {
    static final String encoding = "utf-8";
    static final String mimeType = "text/html";
    @BindView(R.id.detail_webView)
    WebView webView;
    @BindView(R.id.iv_detail_back)
    ImageView iv_back;
    @BindView(R.id.iv_write_share)
    ImageView iv_share;
    private String url;
    private String shareTitle;
    private String shareImage;
    private String id;

    @Override
    public int getContentLayout() {
        return R.layout.activity_detail;
    }

    @Override
    protected void initView() {
        // Share is wired by hand here, while the back icon's click is bound through the @OnClick
        // annotation below.
        iv_share.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebChromeClient(new WebChromeClient());
        //得到一个webView设置对象
        WebSettings webSettings = webView.getSettings();
        //启用js
        webSettings.setJavaScriptEnabled(true);
        //使用宽视口
        webSettings.setUseWideViewPort(true);
        // 设置缩放方式
        webSettings.setLoadWithOverviewMode(true);
        // 设置字体的大小
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        //可以让应用自己跳转，不调用系统的应用
        webView.setWebViewClient(new WebViewClient());

        // The activity must be started with extras, since getExtras() is dereferenced directly on
        // each of these reads.
        id = getIntent().getExtras().getString("id");
       String type =  getIntent().getExtras().getString("type");
       // Both branches test type for null first; for example type "writer" with id "42" ends the
       // URL with "?id=42". Any other or missing type leaves url unset.
       if(type!=null&&type.equals("apartment")){
           url = getIntent().getExtras().getString("detailUrl");
       }else if(type!=null&&type.equals("writer")){
           url = "https://www.appserver.example/detail/news.html?id="+id;

       }
        // These two extras are not used for loading and are only read when sharing.
        shareTitle = getIntent().getExtras().getString("shareTitle");
        shareImage = getIntent().getExtras().getString("shareImage");
        webView.loadUrl(url);
    }

    /**
     * The generated binding attaches this to the back icon, so the activity is closed without an
     * onClick branch.
     */
    @OnClick(R.id.iv_detail_back)
    public void click() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the share icon is handled; clicks from any other view fall through the switch and
        // do nothing.
        switch (v.getId()) {
            case R.id.iv_write_share:
                showShare();
                break;
        }
    }

    /**
     * The same url serves as title link, shared link and site address, while the text and site
     * name are fixed strings.
     */
    private void showShare() {
        // The sharing SDK is initialised on every share, just before the share dialog is built.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // 标题
        oks.setTitle(shareTitle);
        // 标题的网络链接
        oks.setTitleUrl(url);
        // 分享文本
        oks.setText("名家专栏");
        // 图片的网络地址
        oks.setImageUrl(shareImage);
        // 分享链接
        oks.setUrl(url);
        // 对这条分享的评论
        oks.setComment("希望海岸");
        // 分享此内容的网站名称
        oks.setSite("希望海岸");
        // 分享此内容的网站地址
        oks.setSiteUrl(url);

        // 启动分享GUI
        oks.show(this);
    }
}
