/*
 * Static helpers that place a child by its left and top margins and measure a view's natural
 * width, so callers can compute positions before layout.
 */
package com.example.jingjing.xiwanghaian.CustomView;

import android.view.View;
import android.view.ViewGroup;

/**
 * 按坐标摆放控件（用左、上边距），用于流式排列标签。
 */
public class WidgetController {

    /**
     * 把view放到父布局中的(x, y)处（px）
     */
    public static void setLayout(View view, int x, int y) {
        // The view must already carry MarginLayoutParams, for example from a margin-aware parent,
        // or this cast fails.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);
    }

    /**
     * view内容所需的宽度（px），不必等布局完成
     */
    public static int getWidth(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        return view.getMeasuredWidth();
    }
}
