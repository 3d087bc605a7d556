/*
 * Shows the signed-in user's wealth figure and opens the recharge, deposit, detail and back
 * actions. On start it fetches the amount once from the server. After that, each
 * "action.refreshTreasure" broadcast received while the screen lives triggers another fetch, which
 * also stores the value under "caifu" and broadcasts "action.refreshCaiFu" for other screens. The
 * receiver registered in initView is unregistered in onDestroy, so the two must stay paired.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.WealthBean;
import com.example.jingjing.xiwanghaian.service.Service;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TreasureActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_wealth)
    TextView tv_wealth;
    @BindView(R.id.rl_recharge)
    RelativeLayout rl_recharge;
    @BindView(R.id.rl_deposit)
    RelativeLayout rl_deposit;

    private String wealth;

    /**
     * Registered for this one action only, so the check always matches; each broadcast starts a
     * new request.
     */
    private BroadcastReceiver mRefreshTreasureBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action.refreshTreasure")) {
                getWealth();
            }
        }
    };


    @Override
    public int getContentLayout() {
        return R.layout.activity_treasure;
    }

    @Override
    protected void initView() {
        tv_title.setText("财富");
        tv_next.setText("明细");

        iv_back.setOnClickListener(this);
        rl_recharge.setOnClickListener(this);
        rl_deposit.setOnClickListener(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.refreshTreasure");
        // onDestroy relies on this registration: unregisterReceiver throws
        // IllegalArgumentException for a receiver that was never registered.
        registerReceiver(mRefreshTreasureBroadcastReceiver, intentFilter);

    }

    @Override
    protected void initData() {
        InitWealth();
        // tv_next gets its listener here rather than in initView with the others; all four views
        // share onClick.
        tv_next.setOnClickListener(this);
    }


    /**
     * Initial load: a null wealth shows "0", and a missing body or data leaves the text unchanged.
     * Unlike getWealth, it neither saves the value nor broadcasts.
     */
    private void InitWealth() {
        // The user id comes from preferences and is null when none has been stored.
        String userId = UserPreference.read("userId", null);
        // A new Retrofit instance and Service are built on every call. The request runs
        // asynchronously, and Retrofit delivers callbacks on the Android main thread, so setText
        // is allowed in them.
        Retrofit build = new Retrofit.Builder().baseUrl("https://api.app.example/").addConverterFactory(GsonConverterFactory.create()).build();
        Service service = build.create(Service.class);
        Call<WealthBean> call = service.postWealth(userId);
        call.enqueue(new Callback<WealthBean>() {
            @Override
            public void onResponse(Call<WealthBean> call, Response<WealthBean> response) {
                if (response != null && response.body() != null && response.body().getData() != null) {
                    String wealth = response.body().getData().getWealth();
                    if (wealth != null) {
                        tv_wealth.setText(wealth);
                    } else {
                        tv_wealth.setText("0");
                    }

                }
            }

            @Override
            public void onFailure(Call<WealthBean> call, Throwable t) {
                Toast.makeText(TreasureActivity.this, "获取财富失败", Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    public void onClick(View view) {
        // This Intent is used only by the recharge and deposit branches; the detail branch builds
        // its own.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.rl_recharge:
                intent.setClass(TreasureActivity.this, RechargeActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_deposit:
                intent.setClass(TreasureActivity.this, DepositActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_next:
                startActivity(new Intent(this, MoneyDetailActivity.class));

                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(mRefreshTreasureBroadcastReceiver);
    }

    /**
     * Refresh path: copies the wealth to the view and to the "caifu" preference, then broadcasts
     * "action.refreshCaiFu" so other screens can reread it.
     */
    private void getWealth() {
        String userId = UserPreference.read("userId", null);
        Retrofit build = new Retrofit.Builder().baseUrl("https://api.app.example/").addConverterFactory(GsonConverterFactory.create()).build();
        Service service = build.create(Service.class);
        Call<WealthBean> call = service.postWealth(userId);
        call.enqueue(new Callback<WealthBean>() {
            @Override
            public void onResponse(Call<WealthBean> call, Response<WealthBean> response) {
                if (response == null || response.body() == null || response.body().getData() == null) {
                    return;
                }
                String caifu = response.body().getData().getWealth();
                tv_wealth.setText(caifu);

                UserPreference.save("caifu", caifu);
                Intent intent = new Intent();
                intent.setAction("action.refreshCaiFu");
                sendBroadcast(intent);

            }

            @Override
            public void onFailure(Call<WealthBean> call, Throwable t) {
                Toast.makeText(TreasureActivity.this, "获取个人财富失败", Toast.LENGTH_SHORT).show();

            }
        });
    }

}
