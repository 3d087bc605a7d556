/*
 * Presents the publish menu: a back icon and three rows, for adding a class, submitting a
 * commodity and submitting a rental house. Clicks reach click(View) through the @OnClick list, and
 * the binding class turns that list into debounced listeners on the four views. Each of the three
 * rows checks GlobalHelper.isLoggedIn() and opens its submit screen only for a logged-in user.
 * Otherwise it opens LoginActivity instead.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.utils.GlobalHelper;

public class IssueActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.rl_open_class)
    RelativeLayout rl_class;
    @BindView(R.id.rl_issue_commodity)
    RelativeLayout rl_issueCommodity;
    @BindView(R.id.rl_renting)
    RelativeLayout rl_renting;

    @Override
    public int getContentLayout() {
        return R.layout.activity_issue;
    }

    @Override
    protected void initView() {
        tv_title.setText("发布");
        tv_next.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

    }

    /**
     * Every id listed here must exist in the layout, because the binding looks each one up as
     * required and fails if it is absent.
     */
    @OnClick({R.id.iv_back,R.id.rl_open_class,R.id.rl_issue_commodity,R.id.rl_renting})
    public void click(View view){
        // This shared intent is given a target class and started only on the logged-in branches;
        // the login branches build their own new Intent.
        Intent intent = new Intent();
        switch (view.getId()){

            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_open_class:
                if (GlobalHelper.isLoggedIn()) {
                    intent.setClass(IssueActivity.this,AddClassActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(IssueActivity.this, LoginActivity.class));
                }
                break;
            case R.id.rl_issue_commodity:
                if (GlobalHelper.isLoggedIn()) {
                    intent.setClass(IssueActivity.this, SubmitCommodityActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(IssueActivity.this, LoginActivity.class));

                }
                break;

            case R.id.rl_renting:
                if (GlobalHelper.isLoggedIn()) {
                    intent.setClass(IssueActivity.this, SubmitHouseActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(IssueActivity.this, LoginActivity.class));

                }
                break;
           default:
               break;
        }
    }
}
