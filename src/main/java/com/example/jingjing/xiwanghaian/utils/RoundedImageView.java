/*
 * ImageView that clips its drawing to a Path rebuilt whenever its size changes. Subclasses change
 * only the shape, by overriding buildClip, which onSizeChanged calls and onDraw then uses.
 */
package com.example.jingjing.xiwanghaian.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形的ImageView（头像）：图片按控件内切圆裁剪。
 */
public class RoundedImageView extends ImageView {

    private final Path clip = new Path();

    /**
     * This is the only constructor, the one layout inflation calls.
     */
    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // 硬件加速在4.3以前不支持clipPath
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * 裁剪区域：默认是内切圆
     */
    protected void buildClip(Path path, int width, int height) {
        // For 200×100 this is a circle centered at (100, 50) with radius 50.
        path.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Reset first; otherwise each resize would add one more shape to the same path.
        clip.reset();
        buildClip(clip, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Restoring to the saved count keeps the clip from reaching whatever the parent draws
        // after this view.
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
