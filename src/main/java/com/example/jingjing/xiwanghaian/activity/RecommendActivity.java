/*
 * Shows the referral screen: pressing the button asks the server for the current user's invite
 * code and opens a share sheet for a referral page carrying that code. initView sets up the title
 * bar and click listeners. onClick sends taps either to finish() or to requestData. requestData
 * posts the userId read from UserPreference through a Retrofit Service. A response that holds an
 * invite code leads to showShare, which fills a OnekeyShare panel with the built URL and shows it
 * over this activity. A network failure only prints the stack trace and shows a short toast.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.RecommendBean;
import com.example.jingjing.xiwanghaian.service.Service;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RecommendActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_recommend_contend)
    TextView tv_recommendContend;
    @BindView(R.id.btn_recommend)
    Button btn_recommend;
    /**
     * Holds the invite code from the latest successful response; it is overwritten on each
     * successful request.
     */
    private String code;

    @Override
    public int getContentLayout() {
        return R.layout.activity_recommend;
    }

    @Override
    protected void initView() {
        // The title bar's next action is hidden on this screen, leaving back and the title.
        tv_next.setVisibility(View.GONE);
        tv_title.setText("推荐有礼");

        iv_back.setOnClickListener(this);
        btn_recommend.setOnClickListener(this);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // The btn_recommend case is the last one, so falling out of the switch without a break
        // does no harm.
        switch (v.getId()){
            case R.id.iv_back:
                this.finish();
                break;

            case R.id.btn_recommend:
                requestData();
        }

    }

    /**
     * A new Retrofit instance and Service proxy are built on every button press; nothing is cached
     * between requests.
     */
    private void requestData() {
        // If no userId has been stored, the null default is passed straight to postRecommend.
        String userId = UserPreference.read("userId", null);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.app-host.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Service service = retrofit.create(Service.class);
        Call<RecommendBean> call = service.postRecommend(userId);
        // enqueue runs the call asynchronously, and Retrofit on Android delivers onResponse and
        // onFailure on the main thread, so the toast and share panel can be shown directly.
        call.enqueue(new Callback<RecommendBean>() {
            @Override
            public void onResponse(Call<RecommendBean> call, Response<RecommendBean> response) {
                // Each step of the body, data and invite code chain is checked for null; if any is
                // missing, including an HTTP error whose body is null, nothing happens and no
                // message is shown.
                if(response != null && response.body() != null && response.body().getData() != null && response.body().getData().getInviteCode() !=null){
                    code = response.body().getData().getInviteCode();
                    Log.i("TAG","code---->"+code);
                    // The invite code is appended unencoded as the inviteCode query parameter of
                    // the share page URL.
                    showShare("https://www.app-host.example/weixin/html/new_invitation.html?inviteCode="+code);
                }
            }

            @Override
            public void onFailure(Call<RecommendBean> call, Throwable t) {
                t.printStackTrace();
                Toast.makeText(RecommendActivity.this, "加载失败", Toast.LENGTH_SHORT)
                        .show();

            }
        });
    }

    private void showShare(String url) {
        // The SDK is initialised again on every share, right before the OnekeyShare panel is
        // built.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle("推荐有礼");
        // titleUrl跳转链接
        oks.setTitleUrl(url);
        // text是分享文本
        oks.setText("推荐有礼");
        // 分享网络图片
        oks.setImageUrl(url);
        // 分享链接
        oks.setUrl(url);
        // comment是对这条分享的评论
        oks.setComment("希望海岸");
        // site是分享此内容的网站名称
        oks.setSite("希望海岸");
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(url);
        // 启动分享GUI
        oks.show(RecommendActivity.this);
    }
}
