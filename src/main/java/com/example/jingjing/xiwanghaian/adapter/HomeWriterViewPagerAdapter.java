/*
 * Reuses the endless image pager for writer articles. A tap opens the detail screen marked
 * "writer" and passes the id of the entry at the tapped image's index.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.example.jingjing.xiwanghaian.activity.DetailActivity;
import com.example.jingjing.xiwanghaian.bean.IntroBean;

import java.util.List;

/**
 * 首页名家专栏的循环 ViewPager，点击打开文章详情。
 */
public class HomeWriterViewPagerAdapter extends HomeViewPagerAdapter {

    public HomeWriterViewPagerAdapter(List<IntroBean.DataBean> list, List<ImageView> imageViews, FragmentActivity context) {
        super(list, imageViews, context);
    }

    @Override
    protected Intent getDetailIntent(int index) {
        Intent intent = new Intent(getContext(), DetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", "writer");
        // Uses the inherited list, filled by the public parent constructor and indexed the same
        // way as the images.
        bundle.putString("id", list.get(index).getId());
        intent.putExtras(bundle);
        return intent;
    }
}
