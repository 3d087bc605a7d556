/*
 * Full-screen loading dialog that shows a fixed message and closes itself about 1.5 seconds after
 * each show, or at once when tapped.
 */
package com.example.jingjing.xiwanghaian.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;

/**
 * 首页打开时的全屏加载遮罩：显示"正在加载中..."，一段时间后或点击时自己关闭。
 */
public class CustomDialog extends Dialog {

    /**
     * Delay before the automatic dismiss, in milliseconds.
     */
    private static final long SHOW_MILLIS = 1500;

    private final Handler handler = new Handler();
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            // This check is needed because a tap may already have closed the dialog.
            if (isShowing()) {
                dismiss();
            }
        }
    };

    public CustomDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.loading);
        TextView content = (TextView) findViewById(R.id.tv_popup_content);
        content.setText("正在加载中...");
        ((View) content.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // The pending runnable is removed first, so calling show again restarts the 1.5-second
        // timer instead of stacking dismissals.
        handler.removeCallbacks(dismissRunnable);
        handler.postDelayed(dismissRunnable, SHOW_MILLIS);
    }
}
