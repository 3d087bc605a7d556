/*
 * Single-button alert dialog: the layout's title view shows the message, the extra area and the
 * negative button are hidden, and the positive button only dismisses the dialog.
 */
package com.example.jingjing.xiwanghaian.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;

/**
 * 提示对话框：显示一条消息和"确定"按钮。
 */
public class EaseAlertDialog extends Dialog {

    public EaseAlertDialog(Context context, String message) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_new_layout);
        ((TextView) findViewById(R.id.dialog_new_layout_title)).setText(message);
        // Both views are hidden, so the shared layout shows just the message and one button.
        findViewById(R.id.dialog_wealth).setVisibility(View.GONE);
        findViewById(R.id.dialog_negative).setVisibility(View.GONE);
        findViewById(R.id.dialog_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
