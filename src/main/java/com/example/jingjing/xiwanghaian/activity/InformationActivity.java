/*
 * Shows the message centre: a back icon and three rows, all handled by the single onClick below.
 * initView registers the activity as the listener for those four views and sets the title "消息",
 * while initData loads nothing. The system-notice row opens NotifictionActivity and the comment
 * row opens CommentActivity. The private-message row opens no screen and shows only a short toast
 * saying the feature is under development.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.R;

public class InformationActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.rl_information_xitong)
    RelativeLayout rlInformationXitong;
    @BindView(R.id.rl_information_sixin)
    RelativeLayout rlInformationSixin;
    @BindView(R.id.rl_information_liuyan)
    RelativeLayout rlInformationLiuyan;

    @Override
    public int getContentLayout() {
        return R.layout.activity_information;
    }

    @Override
    protected void initView() {
        ivBack.setOnClickListener(this);
        rlInformationXitong.setOnClickListener(this);
        rlInformationSixin.setOnClickListener(this);
        rlInformationLiuyan.setOnClickListener(this);
        tvTitle.setText("消息");
        tvNext.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; any id other than the four registered views falls to default and
        // does nothing.
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_information_xitong:
                startActivity(new Intent(this, NotifictionActivity.class));
                break;
            case R.id.rl_information_sixin:
                Toast.makeText(mContext, "正在开发中", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rl_information_liuyan:
                startActivity(new Intent(this, CommentActivity.class));
                break;
            default:
                break;
        }
    }
}
