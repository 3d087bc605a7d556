/*
 * Builds a full-screen dialog once, in the constructor, holding a ViewPager whose adapter makes
 * one ImageView per URL on demand and a text indicator updated on each page change. show() only
 * displays that prepared dialog. The adapter reads urls live in getCount and instantiateItem, so
 * the list must not change while the dialog is open.
 */
package com.example.jingjing.xiwanghaian.utils;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.jingjing.xiwanghaian.R;

import java.util.List;

/**
 * 全屏查看一组网络图片：从第startIndex张开始左右翻页，显示"第几张/共几张"，点击图片关闭。
 */
public class ImagPagerUtil {

    /**
     * Kept in a field so every page's click listener can dismiss this same dialog.
     */
    private final Dialog dialog;

    public ImagPagerUtil(Activity activity, final List<String> urls, int startIndex) {
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.imagpagerutil);
        final TextView indicator = (TextView) dialog.findViewById(R.id.imagpagerutil_indicator);
        ViewPager pager = (ViewPager) dialog.findViewById(R.id.imagpagerutil_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // The view joins the container before Glide starts loading; the placeholder shows
                // until the image arrives.
                container.addView(image);
                Glide.with(container.getContext()).load(urls.get(position)).placeholder(R.mipmap.default_image).into(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages leaving the offscreen range are removed; coming back makes a new view and
                // a new load.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + urls.size());
            }
        });
        // No animation; ViewPager clamps the index to the list, so startIndex 7 with 5 URLs opens
        // the fifth page.
        pager.setCurrentItem(startIndex, false);
        // Set directly because onPageSelected does not fire when the item does not change, as with
        // startIndex 0; reading getCurrentItem shows the clamped position, "5/5" in the example
        // above.
        indicator.setText((pager.getCurrentItem() + 1) + "/" + urls.size());
    }

    public void show() {
        dialog.show();
    }
}
