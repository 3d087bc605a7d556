/*
 * Stand-in for mcxtzhang's SwipeCaptchaView (served only by JitPack/JCenter, not reachable): a
 * small working replacement. An ImageView with a gap at a random place and a piece at its left
 * edge on the same line; setCurrentSwipeValue slides the piece right, and matchCaptcha answers
 * matchSuccess when the piece sits on the gap (within a few dp), else matchFailed. A new gap is
 * made when the view gets its size and on createCaptcha.
 */
package com.mcxtzhang.captchalib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Random;

public class SwipeCaptchaView extends ImageView {

    private static final int PIECE_DP = 40;
    private static final int TOLERANCE_DP = 5;

    private final Random random = new Random();
    private final Paint gapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint piecePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pieceSize;
    private int gapX;
    private int gapY;
    private int swipeValue;
    private boolean hasCaptcha;
    private OnCaptchaMatchCallback onCaptchaMatchCallback;

    public SwipeCaptchaView(Context context) {
        this(context, null);
    }

    public SwipeCaptchaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeCaptchaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gapPaint.setColor(0x99000000);
        piecePaint.setColor(0xCCFFFFFF);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(dp(2));
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        createCaptcha();
    }

    /** A new gap somewhere in the right two thirds, and the piece back at the left edge. */
    public void createCaptcha() {
        int width = getWidth();
        int height = getHeight();
        hasCaptcha = width > 0 && height > 0;
        if (!hasCaptcha) {
            return;
        }
        pieceSize = Math.min(dp(PIECE_DP), Math.min(width / 3, height));
        int minX = width / 3;
        gapX = minX + random.nextInt(Math.max(1, width - pieceSize - minX + 1));
        gapY = random.nextInt(Math.max(1, height - pieceSize + 1));
        swipeValue = 0;
        invalidate();
    }

    /** The piece back at the left edge; the gap stays. */
    public void resetCaptcha() {
        swipeValue = 0;
        invalidate();
    }

    public int getMaxSwipeValue() {
        return Math.max(0, getWidth() - pieceSize);
    }

    public void setCurrentSwipeValue(int value) {
        swipeValue = value;
        invalidate();
    }

    public void matchCaptcha() {
        if (onCaptchaMatchCallback == null) {
            return;
        }
        if (hasCaptcha && Math.abs(swipeValue - gapX) <= dp(TOLERANCE_DP)) {
            onCaptchaMatchCallback.matchSuccess(this);
        } else {
            onCaptchaMatchCallback.matchFailed(this);
        }
    }

    public void setOnCaptchaMatchCallback(OnCaptchaMatchCallback onCaptchaMatchCallback) {
        this.onCaptchaMatchCallback = onCaptchaMatchCallback;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasCaptcha) {
            return;
        }
        // This stub draws the gap and the piece as plain rectangles in fixed colours, while the
        // library's SwipeCaptchaView cuts a puzzle-shaped piece out of the shown image and draws
        // that piece and its hole.
        canvas.drawRect(gapX, gapY, gapX + pieceSize, gapY + pieceSize, gapPaint);
        canvas.drawRect(swipeValue, gapY, swipeValue + pieceSize, gapY + pieceSize, piecePaint);
        canvas.drawRect(swipeValue, gapY, swipeValue + pieceSize, gapY + pieceSize, borderPaint);
    }

    public interface OnCaptchaMatchCallback {

        void matchSuccess(SwipeCaptchaView swipeCaptchaView);

        void matchFailed(SwipeCaptchaView swipeCaptchaView);
    }
}
