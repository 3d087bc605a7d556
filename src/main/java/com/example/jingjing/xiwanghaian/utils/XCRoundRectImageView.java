/*
 * Rounded-rectangle version of RoundedImageView: only the clip shape differs, and all clipping and
 * redrawing comes from the parent.
 */
package com.example.jingjing.xiwanghaian.utils;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * 圆角矩形的ImageView（相册格子）。
 */
public class XCRoundRectImageView extends RoundedImageView {

    public XCRoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void buildClip(Path path, int width, int height) {
        // 8 dp in pixels; on a screen of density 3 the corner radius is 24 px.
        float radius = 8 * getResources().getDisplayMetrics().density;
        path.addRoundRect(new RectF(0, 0, width, height), radius, radius, Path.Direction.CW);
    }
}
