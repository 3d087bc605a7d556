/*
 * Stand-in for lzy's ImagePicker (com.lzy.widget:imagepicker, served only by JCenter, which is
 * gone): a small working replacement with the app's contract. ImageGridActivity lists the
 * device's pictures and returns the chosen ones (result RESULT_CODE_ITEMS, extra
 * EXTRA_RESULT_ITEMS); ImagePreviewDelActivity shows EXTRA_IMAGE_ITEMS from
 * EXTRA_SELECTED_IMAGE_POSITION, lets pictures be deleted and returns the rest (result
 * RESULT_CODE_BACK, extra EXTRA_IMAGE_ITEMS). The settings below are shared by both.
 */
package com.lzy.imagepicker;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.lzy.imagepicker.loader.ImageLoader;

public class ImagePicker {

    public static final int RESULT_CODE_ITEMS = 1004;
    public static final int RESULT_CODE_BACK = 1005;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    public static final String EXTRA_FROM_ITEMS = "extra_from_items";

    private static final ImagePicker instance = new ImagePicker();

    private int selectLimit = 9;
    private boolean multiMode = true;
    private boolean showCamera = true;
    private ImageLoader imageLoader;

    public static ImagePicker getInstance() {
        return instance;
    }

    /** How many pictures one visit to the grid may choose. */
    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    /** Multi mode: pictures are ticked and returned with "完成"; otherwise a tap returns one. */
    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    /** Whether the grid starts with a "拍照" cell that takes a photo. */
    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    /** The app's loader draws the thumbnails and previews. */
    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /** Shows a picture through the app's loader, or, without one, decodes it scaled down. */
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        if (imageLoader != null) {
            imageLoader.displayImage(activity, path, imageView, width, height);
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        imageView.setImageBitmap(BitmapFactory.decodeFile(path, options));
    }
}
