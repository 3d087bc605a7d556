/*
 * Stand-in for RollViewPager's OnItemClickListener (Jude95/RollViewPager): a tap on a banner page,
 * by its position in the adapter's real pages.
 */
package com.jude.rollviewpager;

public interface OnItemClickListener {

    void onItemClick(int position);
}
