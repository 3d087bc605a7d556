/*
 * Drives an endless image ViewPager over a fixed set of ImageViews. Page positions map onto images
 * by modulo, and the same ImageView is moved into the container whenever its page is built. A tap
 * opens the intent that getDetailIntent returns for that image's index. Subclasses replace only
 * getDetailIntent, and the data they use must line up with imageViews by index.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.example.jingjing.xiwanghaian.activity.DetailActivity;
import com.example.jingjing.xiwanghaian.bean.IntroBean;

import java.util.List;

/**
 * 首页家庭公寓的循环 ViewPager：第 position 页显示第 position % size 张图，点击打开公寓详情。
 * 港开课和名家专栏的 ViewPager 继承它，只换掉点击打开的页面。
 */
public class HomeViewPagerAdapter extends PagerAdapter {
    protected List<IntroBean.DataBean> list;
    private List<ImageView> imageViews;
    private Context context;

    public HomeViewPagerAdapter(List<IntroBean.DataBean> list, List<ImageView> imageViews, FragmentActivity context) {
        this(imageViews, context);
        this.list = list;
    }

    /**
     * This package-level constructor is for subclasses that bring their own data. It leaves list
     * null, so the base getDetailIntent works only when the public constructor was used.
     */
    HomeViewPagerAdapter(List<ImageView> imageViews, Context context) {
        this.imageViews = imageViews;
        this.context = context;
    }

    @Override
    public int getCount() {
        // 首页从 size*100 页开始，左右都能一直翻
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is the ImageView itself, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // For example, with 3 images, position 301 gives index 1, the second image.
        final int index = position % imageViews.size();
        ImageView imageView = imageViews.get(index);
        // 同一张图会被多个页号复用，先从原来的位置取下
        ViewParent parent = imageView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(imageView);
        }
        // The listener is replaced on each call, so it always carries the index of the page being
        // built.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(getDetailIntent(index));
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 图片是复用的，由 instantiateItem 移动，这里不移除
    }

    /**
     * 点击第 index 项打开的页面：公寓详情网页
     */
    protected Intent getDetailIntent(int index) {
        Intent intent = new Intent(context, DetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", "apartment");
        bundle.putString("detailUrl", list.get(index).getDetailUrl());
        intent.putExtras(bundle);
        return intent;
    }

    protected Context getContext() {
        return context;
    }
}
