/*
 * Wheel that draws each string centred, shrinking from 20 sp to 13 sp and fading as rows move away
 * from the middle.
 */
package com.example.jingjing.xiwanghaian.CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * 文字滚轮：选中项大号深色，离得越远字越小越淡。
 */
public class StringScrollPicker extends ScrollPickerView<String> {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float maxTextSize;
    private final float minTextSize;

    public StringScrollPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        maxTextSize = 20 * scaledDensity;
        minTextSize = 13 * scaledDensity;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void drawItem(Canvas canvas, String item, float centerY, float distance) {
        // Scaling is complete two rows away: distance 1 gives fraction 0.5 and a size of 16.5 sp.
        float fraction = Math.min(1f, distance / 2f);
        paint.setTextSize(maxTextSize - (maxTextSize - minTextSize) * fraction);
        // Rows within half a row of the centre are black; the others are grey, with alpha falling
        // from 255 to 100 at two rows away.
        paint.setColor(distance < 0.5f ? Color.BLACK : Color.argb((int) (255 - 155 * fraction), 112, 112, 112));
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Subtracting the mean of ascent and descent centres the glyphs vertically on centerY.
        canvas.drawText(item, getWidth() / 2f, centerY - (fm.ascent + fm.descent) / 2, paint);
    }
}
