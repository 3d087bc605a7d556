/*
 * Configures the shared ImagePicker singleton before a picker screen opens, and shows the bottom
 * SelectDialog whose choices come from names and whose taps go to listener.
 */
package com.example.jingjing.xiwanghaian.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.jingjing.xiwanghaian.CustomView.SelectDialog;
import com.example.jingjing.xiwanghaian.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;
import java.util.List;

/**
 * 图片选择器（ImagePicker）的设置，和"拍照 / 从相册中选择"的底部对话框。
 */
public class ImagePickerUtil {

    /**
     * 多选、带拍照格，一次最多选selectLimit张，缩略图用Glide加载
     */
    public static void initImagePicker(int selectLimit) {
        // Settings live on the singleton, so they apply to every picker opened after this call
        // until it runs again with another limit.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
                // Loads the local file scaled to the cell's width and height and center-cropped,
                // with the default image shown while it loads.
                Glide.with(activity).load(new File(path)).placeholder(R.mipmap.default_image)
                        .override(width, height).centerCrop().into(imageView);
            }
        });
        imagePicker.setMultiMode(true);
        imagePicker.setShowCamera(true);
        imagePicker.setSelectLimit(selectLimit);
    }

    public static SelectDialog showDialog(Activity activity, SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(activity, R.style.transparentFrameWindowStyle, listener, names);
        // A finishing activity gets no window, so the dialog is built but not shown; it is still
        // returned so the caller can keep or dismiss it.
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
}
