/*
 * Stand-in for GoodView (com.wx.goodview, served only by JCenter, which is gone): a small working
 * replacement. A popup that shows the given text (e.g. "+1") over the given view, floats it up
 * while it fades, and goes away.
 */
package com.wx.goodview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

public class GoodView extends PopupWindow {

    /**
     * The float time and the rise are fixed in this stub, while the library's GoodView lets
     * callers change the distance and the duration.
     */
    private static final long DURATION = 800;
    /** How far the text floats up, in dp. */
    private static final int RISE = 40;

    private final TextView textView;
    private final float rise;

    public GoodView(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setTextColor(Color.RED);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // Room above the text to float up into, inside the popup.
        rise = RISE * context.getResources().getDisplayMetrics().density;
        textView.setPadding(0, (int) rise, 0, 0);
        setContentView(textView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTouchable(false);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /** The text, its colour and its size in sp. */
    public void setTextInfo(String text, int textColor, int textSize) {
        textView.setText(text);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    public void show(View anchor) {
        if (isShowing()) {
            dismiss();
        }
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int x = (anchor.getWidth() - textView.getMeasuredWidth()) / 2;
        int y = -anchor.getHeight() - textView.getMeasuredHeight();
        showAsDropDown(anchor, x, y);

        AnimationSet floatAway = new AnimationSet(true);
        floatAway.addAnimation(new TranslateAnimation(0, 0, 0, -rise));
        floatAway.addAnimation(new AlphaAnimation(1f, 0f));
        floatAway.setDuration(DURATION);
        floatAway.setFillAfter(true);
        floatAway.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                textView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isShowing()) {
                            dismiss();
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        textView.startAnimation(floatAway);
    }
}
