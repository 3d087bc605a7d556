/*
 * A Dialog whose constructor applies the MyDialog style and inflates taskdialog as its content; it
 * adds no behaviour of its own.
 */
package com.example.jingjing.xiwanghaian.CustomView;

import android.app.Dialog;
import android.content.Context;

import com.example.jingjing.xiwanghaian.R;

/**
 * 任务奖励领取成功的提示框（由调用方定时关闭）。
 */
public class TaskDialog extends Dialog {

    public TaskDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.taskdialog);
    }
}
