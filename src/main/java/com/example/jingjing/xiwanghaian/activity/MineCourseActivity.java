/*
 * Two-tab page that pairs the tv_courseUndone and tv_courseDone labels with pages 0 and 1 of a
 * ViewPager. Tapping a label moves the pager, and the page-change listener sets the labels'
 * selected state and backgrounds. Because of this, the labels follow the page whether it changes
 * by tap or by swipe.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.CourseAdapter;
import com.example.jingjing.xiwanghaian.fargment.CourseDoneFragment;
import com.example.jingjing.xiwanghaian.fargment.CourseUndoneFragment;

import java.util.ArrayList;
import java.util.List;

public class MineCourseActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_course_back)
    ImageView iv_back;
    @BindView(R.id.tv_course_undone)
    TextView tv_courseUndone;
    @BindView(R.id.tv_course_done)
    TextView tv_courseDone;
    @BindView(R.id.vp_course)
    ViewPager viewpager;
    private List<Fragment> list_fragment;
    private CourseAdapter adapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_mine_course;
    }

    @Override
    protected void initView() {
        // The starting state repeats case 0 of onPageSelected, because the pager opens on page 0
        // without calling that listener.
        tv_courseUndone.setSelected(true);
        tv_courseDone.setSelected(false);
        tv_courseUndone.setBackgroundResource(R.drawable.bg_course_selected);
        tv_courseDone.setBackgroundResource(R.drawable.bg_course_unselected);

        iv_back.setOnClickListener(this);
        tv_courseDone.setOnClickListener(this);
        tv_courseUndone.setOnClickListener(this);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 exist, since the adapter gets exactly two fragments; any
                // other position would change nothing.
                switch (position) {
                    case 0:
                        tv_courseUndone.setSelected(true);
                        tv_courseDone.setSelected(false);
                        tv_courseUndone.setBackgroundResource(R.drawable.bg_course_selected);
                        tv_courseDone.setBackgroundResource(R.drawable.bg_course_unselected);
                        break;
                    case 1:
                        tv_courseUndone.setSelected(false);
                        tv_courseDone.setSelected(true);
                        tv_courseDone.setBackgroundResource(R.drawable.bg_course_selected);
                        tv_courseUndone.setBackgroundResource(R.drawable.bg_course_unselected);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
        // The order of this list fixes the page indexes: CourseDoneFragment is page 0 and
        // CourseUndoneFragment is page 1.
        list_fragment = new ArrayList<>();
        list_fragment.add(new CourseDoneFragment());
        list_fragment.add(new CourseUndoneFragment());

        adapter = new CourseAdapter(getSupportFragmentManager(), list_fragment);
        viewpager.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_course_back:
                finish();
                break;
            case R.id.tv_course_undone:
                // setCurrentItem triggers onPageSelected when the page actually changes, so the
                // labels update there; tapping the label of the current page has no effect.
                viewpager.setCurrentItem(0);
                break;
            case R.id.tv_course_done:
                viewpager.setCurrentItem(1);
                break;
        }
    }
}
