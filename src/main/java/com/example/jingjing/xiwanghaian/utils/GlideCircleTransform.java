/*
 * Glide transformation for avatars: it calls roundCrop from GlideRoundTransform with a square
 * target and a corner radius of half its side.
 */
package com.example.jingjing.xiwanghaian.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.example.jingjing.xiwanghaian.CustomView.GlideRoundTransform;

/**
 * Glide圆形图片（头像）：居中裁剪成正方形再切成圆。
 */
public class GlideCircleTransform extends GlideRoundTransform {

    public GlideCircleTransform(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The smaller side sets the square, so a 200×120 target becomes 120×120 with radius 60.
        int size = Math.min(outWidth, outHeight);
        return roundCrop(pool, toTransform, size, size, size / 2f);
    }
}
