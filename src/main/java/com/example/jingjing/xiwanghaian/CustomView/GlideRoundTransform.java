/*
 * Glide bitmap transformation that center-crops an image to the requested size, then draws it
 * through a shader into a rounded rectangle with a 6 dp corner radius.
 */
package com.example.jingjing.xiwanghaian.CustomView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Glide圆角图片：先居中裁剪到目标大小，再切成圆角矩形。
 */
public class GlideRoundTransform extends BitmapTransformation {

    private final float radius;

    public GlideRoundTransform(Context context) {
        super(context);
        // 6 dp converted to pixels, for example 18 px at density 3.
        radius = 6 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, toTransform, outWidth, outHeight, radius);
    }

    /**
     * 把source居中裁剪成width×height，四角切成半径radius的圆角
     */
    protected static Bitmap roundCrop(BitmapPool pool, Bitmap source, int width, int height, float radius) {
        // Cropping first makes the shader image exactly width by height, so the CLAMP edges are
        // never stretched into view.
        Bitmap cropped = TransformationUtils.centerCrop(null, source, width, height);
        // A pooled bitmap of this size is reused when one is available; otherwise a new ARGB_8888
        // bitmap is made, so the corners can be transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The id is just the class name, so Glide's cache treats every instance as the same
        // transformation regardless of its radius.
        return getClass().getName();
    }
}
