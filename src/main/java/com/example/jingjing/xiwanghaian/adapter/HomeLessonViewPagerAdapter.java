/*
 * Reuses the endless image pager for lessons and only changes what a tap opens: the class detail
 * screen for the lesson at the tapped image's index.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.example.jingjing.xiwanghaian.activity.ClassDetailActivity;
import com.example.jingjing.xiwanghaian.bean.ClassTableBean;

import java.util.List;

/**
 * 首页港开课的循环 ViewPager，点击打开课程详情。
 */
public class HomeLessonViewPagerAdapter extends HomeViewPagerAdapter {
    private List<ClassTableBean.DataBean> lessonList;

    public HomeLessonViewPagerAdapter(List<ClassTableBean.DataBean> lessonList, List<ImageView> imageViews, FragmentActivity context) {
        super(imageViews, context);
        this.lessonList = lessonList;
    }

    @Override
    protected Intent getDetailIntent(int index) {
        Intent intent = new Intent(getContext(), ClassDetailActivity.class);
        // The index comes from position % imageViews.size(), so lessonList needs at least as many
        // entries as there are images.
        intent.putExtra("lessonId", lessonList.get(index).getLessonId());
        return intent;
    }
}
