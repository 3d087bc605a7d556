/*
 * Shows a study-tour detail page. The WebView loads a hosted page for the id passed in the
 * launching Intent, while a Retrofit call fetches the price, image and subheading into fields used
 * later. The apply button opens a bottom dialog built from those fields; its pay button posts the
 * entered name and phone, and one specific server message opens RechargeActivity. When the
 * Intent's bargainingStatus is 1 a bargain action is shown; for a logged-in user it posts a
 * bargain request, then either shares a bargain link to WeChat or opens a full-screen reduce-price
 * dialog. Every request uses the id read in initData, so nothing here works before initData has
 * run.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

import com.example.jingjing.xiwanghaian.CustomView.CustomReducePriceDialog;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.ApplyBargain;
import com.example.jingjing.xiwanghaian.bean.ApplyBean;
import com.example.jingjing.xiwanghaian.bean.StudyPayBean;
import com.example.jingjing.xiwanghaian.service.Service;
import com.example.jingjing.xiwanghaian.utils.AppUtil;
import com.example.jingjing.xiwanghaian.utils.GlobalHelper;
import com.example.jingjing.xiwanghaian.utils.UserPreference;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The activity is its own click listener, and onClick routes by view id. One switch therefore
 * serves both the header views and the views inside the apply dialog, which only exist after
 * showDialog.
 */
public class LearnDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * LearnDetailActivity_ViewBinding fills these fields by assigning them directly. They must
     * stay non-private, and each id must exist in the layout.
     */
    @BindView(R.id.btn_apply)
    Button btn_apply;
    @BindView(R.id.learn_webView)
    WebView webView;
    @BindView(R.id.iv_learn_back)
    ImageView iv_back;
    @BindView(R.id.tv_learn_title)
    TextView tv_title;
    @BindView(R.id.tv_learn_next)
    TextView tv_next;
    /**
     * Study id taken from the Intent extra "id". It is appended to the page URL and sent with the
     * pay, bargain and apply requests.
     */
    private String id;
    /**
     * Set only by showDialog. The dismiss cases in onClick come from views inside this dialog, so
     * it exists whenever they fire.
     */
    private Dialog dialog;
    private Service service;
    /**
     * Written by loadData's response and read in showDialog. They stay null if the dialog opens
     * before the response arrives or if the body is null.
     */
    private String price;
    private String studyLog;
    private String subHeading;
    /**
     * Views inside the apply dialog. They are looked up again each time showDialog inflates a new
     * layout.
     */
    private TextView tv_price;
    private TextView tv_subHeading;
    private ImageView iv_logo;
    private String url;
    /**
     * Inputs read by requestData; they are null until showDialog has run at least once.
     */
    private EditText et_name;
    private EditText et_phone;
    /**
     * Image address from the Intent. It is used as the WeChat share picture and passed to the
     * reduce-price dialog.
     */
    private String imageUrl;
    private CustomReducePriceDialog reduceDialog;

    @Override
    public int getContentLayout() {
        return R.layout.activity_lean_detail;
    }

    @Override
    protected void initView() {
        btn_apply.setOnClickListener(this);
        tv_title.setText("游学详情页");
        tv_next.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebChromeClient(new WebChromeClient());

        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        // A wide viewport with overview mode lays the page out at its declared width, then zooms
        // out to fit the screen.
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setTextSize(WebSettings.TextSize.NORMAL);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser app.
        webView.setWebViewClient(new WebViewClient());
        // 加载Html地址
        id = getIntent().getExtras().getString("id");
        // The id is concatenated as is. With no "id" extra, the query ends in the text null.
        url = "https://www.travel-portal.example/travelh5/index.html?id=" + id;
        Log.i("TAG", "url" + url);
        webView.loadUrl(url);

        // getInt returns 0 when the extra is absent, so only an explicit 1 shows the bargain
        // action.
        int bargainingStatus = getIntent().getExtras().getInt("bargainingStatus");
        if (bargainingStatus == 1) {
            tv_next.setVisibility(View.VISIBLE);
        } else {
            tv_next.setVisibility(View.GONE);
        }
        imageUrl = getIntent().getExtras().getString("imageUrl");


        // loadData and applyBargaining both use this Service, so it must be built before loadData
        // is called.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.travel-portal.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(Service.class);

        loadData();

    }

    /**
     * Fetches the payment details for id asynchronously. Retrofit delivers the callback on the
     * main thread on Android, so the fields are written on the same thread where showDialog reads
     * them.
     */
    private void loadData() {
        Call<StudyPayBean> call = service.postPay(id);
        call.enqueue(new Callback<StudyPayBean>() {
            @Override
            public void onResponse(Call<StudyPayBean> call, Response<StudyPayBean> response) {
                // A null body, as with a non-2xx HTTP status, is ignored silently and leaves the
                // fields null.
                if (response.body() == null) return;
                StudyPayBean.DataBean data = response.body().getData();

                price = data.getPrice();
                studyLog = data.getStudyLog();
                subHeading = data.getSubHeading();
            }

            @Override
            public void onFailure(Call<StudyPayBean> call, Throwable t) {
                Toast.makeText(LearnDetailActivity.this, "加载数据失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Builds a new dialog and view on every call and fills them from the fields loadData set. It
     * stores the found views so that requestData can read the inputs afterwards.
     */
    private void showDialog() {
        // 1.创建一个Dialog
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        // 2.填充popupWindow布局
        View view = LayoutInflater.from(this).inflate(R.layout.learn_popupwindow, null);

        //3.将部分文字变为其他颜色
        TextView tv_remark = (TextView) view.findViewById(R.id.tv_remark);
        // AppUtil receives the range 11 to 16 and red for this notice text, so the range must
        // change if the text changes.
        tv_remark.setText(AppUtil.getTextSomeOtherColor(11, 16,
                "注：本次只需支付报名费￥1000,余下金额需线下支付", Color.RED));

        // 3.初始化控件：
        iv_logo = (ImageView) view.findViewById(R.id.iv_learn_logo);
        tv_price = (TextView) view.findViewById(R.id.tv_learn_price);
        tv_subHeading = (TextView) view.findViewById(R.id.tv_learn_subHeading);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_learn_close);
        Button btn_pay = (Button) view.findViewById(R.id.btn_pay);
        et_name = (EditText) view.findViewById(R.id.et_apply_name);
        et_phone = (EditText) view.findViewById(R.id.et_apply_phone);


        //4.设置文字
        if (price != null) {
            tv_price.setText("￥" + price);
        }

        // A null or empty image address loads the default image directly, because Picasso rejects
        // an empty path.
        if (studyLog != null && !studyLog.equals("")) {
            Picasso.with(LearnDetailActivity.this)
                    .load(studyLog)
                    .error(R.mipmap.default_image)
                    .placeholder(R.mipmap.default_image)
                    .into(iv_logo);
        } else {
            Picasso.with(LearnDetailActivity.this)
                    .load(R.mipmap.default_image)
                    .into(iv_logo);
        }

        if (subHeading != null) {
            tv_subHeading.setText(subHeading);
        }

        //5.添加事件监听
        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.rl_learn_parent);
        iv_close.setOnClickListener(this);
        // Clicks on the parent layout and on the close icon both reach onClick, where they dismiss
        // the dialog.
        parent.setOnClickListener(this);
        btn_pay.setOnClickListener(this);

        //6.将布局设置给dialog
        dialog.setContentView(view);
        //7.获得当前窗体
        Window dialogWindow = dialog.getWindow();
        // Anchors the dialog to the bottom at full width, raised 20 pixels by lp.y.
        dialogWindow.setGravity(Gravity.BOTTOM);// 显示在底部
        //8.设置窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 20;// 新位置Y坐标
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Cases for ids from the apply dialog depend on the dialog and inputs that showDialog
        // stored.
        switch (v.getId()) {
            case R.id.iv_learn_back:
                finish();
                break;
            //4.点击砍价 -->进行价格砍价
            case R.id.tv_learn_next:
                // Users who are not logged in go to LoginActivity, and the bargain is not started
                // again after they return.
                if (GlobalHelper.isLoggedIn()) {
                    applyBargaining();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }

                break;
            //1.点击立即报名展示出窗体
            case R.id.btn_apply:
                showDialog();
                break;
            //2.点击关闭
            case R.id.rl_learn_parent:
                dialog.dismiss();
                break;
            case R.id.iv_learn_close:
                dialog.dismiss();
                break;
            //3.点击立即报名
            case R.id.btn_pay:
                requestData();
                break;
        }
    }


    /**
     * Posts a bargain request for id and the stored userId. Status 1 shares the returned urlCode
     * to WeChat; otherwise, code 3001 opens the reduce-price dialog with the returned apply id and
     * urlCode. Any other result, or a failure, does nothing.
     */
    private void applyBargaining() {
        String userId = UserPreference.read("userId", null);
        Call<ApplyBargain> call = service.postBargain(userId, id);
        call.enqueue(new Callback<ApplyBargain>() {
            @Override
            public void onResponse(Call<ApplyBargain> call, Response<ApplyBargain> response) {

                // A missing body stops here, before getData is read.
                if (response == null || response.body() == null) return;

                if (response.body().getStatus() == 1) {
                    int applyId = response.body().getData().getApplyId();
                    String urlCode = response.body().getData().getUrlCode();

                    shareWechat(urlCode);

                } else if (response.body().getCode() == 3001) {
                    int applyId = response.body().getData().getApplyId();
                    String urlCode = response.body().getData().getUrlCode();
                    showReducePrice(id, applyId, userId, urlCode);
                }
            }

            @Override
            public void onFailure(Call<ApplyBargain> call, Throwable t) {

            }
        });
    }

    /**
     * Builds the bargain page link from urlCode and opens the OnekeyShare sheet fixed to the
     * WeChat platform, with the Intent's image as its picture.
     */
    private void shareWechat(String urlCode) {
        String url = "https://www.travel-portal.example/weixin/html/bargain.html?urlCode=" + urlCode;
        OnekeyShare oks = new OnekeyShare();
        oks.setImageUrl(imageUrl);
        oks.setUrl(url);
        oks.setText("游学砍价");
        oks.setTitle("砍价");
        oks.setPlatform(Wechat.NAME);
        oks.show(this);

    }

    /**
     * Clears the decor view's padding and sets both window dimensions to MATCH_PARENT so the
     * dialog fills the screen; a tap outside cancels it.
     */
    private void showReducePrice(String studyId, int applyId, String userId, String urlCode) {
        reduceDialog = new CustomReducePriceDialog(this, R.style.MyDialog, studyId, applyId, userId, urlCode, imageUrl);
        Window dialog_window = reduceDialog.getWindow();
        View view = dialog_window.getDecorView();
        view.setPadding(0, 0, 0, 0); // 将此模式下的边界全部设置为0
        android.view.WindowManager.LayoutParams dialog_window_attributes
                = dialog_window.getAttributes();
        dialog_window_attributes.width = android.view.WindowManager.LayoutParams.MATCH_PARENT; // 设置此page铺满全屏
        dialog_window_attributes.height = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        dialog_window.setAttributes(dialog_window_attributes);
        reduceDialog.setCanceledOnTouchOutside(true); // 点击旁边消失
        reduceDialog.show();

    }

    /**
     * Reads the trimmed name and phone from the apply dialog and posts them with id and userId.
     * Nothing is checked first, so empty fields are sent as empty strings.
     */
    private void requestData() {
        String name = et_name.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        String userId = UserPreference.read("userId", null);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.travel-portal.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Service service = retrofit.create(Service.class);
        Call<ApplyBean> call = service.postApply(id, userId, phone, name);
        Log.i("TAG", "id----->" + id);
        call.enqueue(new Callback<ApplyBean>() {
            @Override
            public void onResponse(Call<ApplyBean> call, Response<ApplyBean> response) {
                if (response.body() == null) return;
                String data = response.body().getData();
                // The constant sits on the left so a null data never throws here. Only this exact
                // message opens RechargeActivity, and the data is shown as a toast in every case.
                if ("海岸币不足,报名失败".equals(data)) {
                    startActivity(new Intent(LearnDetailActivity.this, RechargeActivity.class));
                }
                Toast.makeText(LearnDetailActivity.this, data, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<ApplyBean> call, Throwable t) {
                Toast.makeText(LearnDetailActivity.this, "报名失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
