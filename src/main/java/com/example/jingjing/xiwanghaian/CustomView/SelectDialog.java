/*
 * Bottom dialog that lists the given names with a cancel button. A tap on an item closes the
 * dialog and then passes the tap to the listener; tapping outside or on cancel just closes it.
 */
package com.example.jingjing.xiwanghaian.CustomView;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.jingjing.xiwanghaian.R;

import java.util.List;

/**
 * 底部弹出的选项列表（如"拍照"、"从相册中选择"）和"取消"。点一项先关闭对话框，再回调该项的位置。
 */
public class SelectDialog extends Dialog {

    public SelectDialog(Activity activity, int theme, final SelectDialogListener listener, List<String> names) {
        super(activity, theme);
        setContentView(R.layout.selectdialog);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Full width and content height, anchored at the bottom like an action sheet.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);

        ListView list = (ListView) findViewById(R.id.selectdialog_list);
        // Each name becomes one row through the selectdialog_item layout, so a row's position
        // equals its index in names.
        list.setAdapter(new ArrayAdapter<>(activity, R.layout.selectdialog_item, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closing comes first, so the listener runs with the dialog already gone.
                dismiss();
                listener.onItemClick(parent, view, position, id);
            }
        });
        findViewById(R.id.selectdialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}
