/*
 * ScrollView that calls its listener once each time scrolling reaches the bottom of its single
 * child.
 */
package com.example.jingjing.xiwanghaian.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 滚动到底部时通知监听（每次到达底部通知一次），用来加载下一页评论。
 */
public class MyScrollView extends ScrollView {

    private OnScrollToBottomListener listener;
    /**
     * Whether the previous scroll position was at the bottom; the listener fires only when this
     * changes from false to true, so leaving and coming back fires it again.
     */
    private boolean atBottom;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollToBottomLintener(OnScrollToBottomListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (getChildCount() == 0) {
            return;
        }
        // Example: a 2000 px child, no padding and an 800 px tall view count as at the bottom once
        // t reaches 1200.
        boolean bottom = t + getHeight() >= getChildAt(0).getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        if (bottom && !atBottom && listener != null) {
            listener.onScrollBottomListener(true);
        }
        atBottom = bottom;
    }

    public interface OnScrollToBottomListener {
        void onScrollBottomListener(boolean isBottom);
    }
}
