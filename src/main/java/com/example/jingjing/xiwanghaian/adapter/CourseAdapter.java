/*
 * Backs the two-page course pager with a ready-made fragment list. The page index maps straight to
 * the list index, so the list's order is the pager's order and its size is the page count.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 我的课程的两页：我报名的、我发布的
 */

public class CourseAdapter extends FragmentPagerAdapter {

    private List<Fragment> list;

    public CourseAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
