/*
 * Shows the about screen: fills the title and version label, then routes clicks on the back icon,
 * website row, email row, update-check text and rating row through one onClick switch keyed on
 * view id. The email and website rows open other apps through start, which turns a missing handler
 * into a toast. Resume and pause send foreground and background signals to the shared
 * AppUpdateManager instance, so its handling follows whether this screen is visible.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.utils.AppUpdateManager;
import com.example.jingjing.xiwanghaian.utils.AppUtil;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rl_website)
    RelativeLayout rl_website;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_about_VersionCode)
    TextView tv_versionCode;
    @BindView(R.id.rl_about_email)
    RelativeLayout rl_email;
    @BindView(R.id.activity_about_us)
    LinearLayout activityAboutUs;
    @BindView(R.id.tv_check_update)
    TextView tv_checkUpdate;
    @BindView(R.id.rl_evaluate)
    RelativeLayout rl_evaluate;

    @Override
    public int getContentLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        rl_website.setOnClickListener(this);
        // Hidden because onClick has no case for tv_next on this screen.
        tv_next.setVisibility(View.GONE);
        tv_title.setText("关于我们");
        iv_back.setOnClickListener(this);
        rl_email.setOnClickListener(this);
        tv_checkUpdate.setOnClickListener(this);
        rl_evaluate.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        String appVersionName = AppUtil.getAppVersionName(this);
        // The version name follows the app name with no separator, e.g. a version name of 1.2.0
        // shows as 希望海岸1.2.0.
        tv_versionCode.setText("希望海岸" + appVersionName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_check_update:
                // Uses the same singleton that receives the foreground and background calls below,
                // passing true to checkUpdate.
                AppUpdateManager.getInstance(this).checkUpdate(true);
                break;
            case R.id.rl_evaluate:
                Toast.makeText(mContext, "该功能未开放", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rl_about_email:
                Uri emialUri = Uri.parse("mailto:service@mail.example");
                // ACTION_SENDTO with a mailto URI matches only apps that handle that scheme; start
                // shows a toast when none is installed.
                Intent intent = new Intent(Intent.ACTION_SENDTO, emialUri);
                start(intent);
                break;
            case R.id.rl_website:
                Uri uri = Uri.parse("https://www.app-site.example");
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                start(it);
                break;
            case R.id.iv_back:
                finish();
                break;

        }
    }

    /** 没有能打开邮件或网页的应用时提示，不崩溃 */
    private void start(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mContext, "没有可用的应用", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with appBackground in onPause, so every resume is matched by a pause call to the
        // same instance.
        AppUpdateManager.getInstance(this).appForeground();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppUpdateManager.getInstance(this).appBackground();
    }


}
