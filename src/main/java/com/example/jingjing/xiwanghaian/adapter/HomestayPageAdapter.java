/*
 * Feeds a ViewPager carousel from ImageViews built beforehand: each page is the view at that
 * index, attached to the pager when the page is created and detached when the pager drops it, so
 * the view object itself is the page key.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 房源详情的图片轮播：每页是一张已经加载好的图片
 */

public class HomestayPageAdapter extends PagerAdapter {

    private Context context;
    private List<ImageView> list;

    public HomestayPageAdapter(Context context, List<ImageView> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the key, so an identity check is the whole
        // test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = list.get(position);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
