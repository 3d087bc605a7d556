/*
 * Opens the gallery, camera and crop screens with fixed request codes, and turns bitmaps into
 * Base64 JPEG text for upload. A typical flow checks isCameraPermission, calls takePhoto or
 * pickPhoto, passes the returned Uri to cropRawPhoto, and compresses the cropped Bitmap taken from
 * onActivityResult. Every launch goes through start, so a device with no app to handle the intent
 * shows a toast instead of crashing.
 */
package com.example.jingjing.xiwanghaian.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import runtimepermissions.PermissionsManager;

import java.io.ByteArrayOutputStream;

/**
 * 拍照、相册选图、裁剪，以及把图片转成上传用的Base64文字。
 * 结果在onActivityResult里：相册160（data.getData()是图片Uri），拍照161（extras的"data"是Bitmap），
 * 裁剪162（extras的"data"是Bitmap）。
 */
public class PhotoUtils {

    /**
     * Private, so callers match requestCode against the same literal numbers in onActivityResult.
     */
    private static final int CODE_GALLERY = 160;
    private static final int CODE_CAMERA = 161;
    private static final int CODE_CROP = 162;
    /** 压缩后图片的最长边（px）和最大字节数 */
    private static final int MAX_SIDE = 1024;
    private static final int MAX_BYTES = 100 * 1024;

    /**
     * 有相机和存储权限时返回true；缺少时按requestCode申请，结果在onRequestPermissionsResult
     */
    public static boolean isCameraPermission(Activity activity, int requestCode) {
        // Asks for CAMERA and WRITE_EXTERNAL_STORAGE together; only those not yet granted are
        // requested.
        return PermissionsManager.requestMissing(activity,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
    }

    public static void pickPhoto(Activity activity) {
        start(activity, new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), CODE_GALLERY);
    }

    public static void takePhoto(Activity activity) {
        start(activity, new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CODE_CAMERA);
    }

    /**
     * 把uri的图片裁成size×size的正方形
     */
    public static void cropRawPhoto(Activity activity, Uri uri, int size) {
        // An implicit action that only some camera or gallery apps handle; when none does, start
        // shows the toast.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // Lets the crop app read the content Uri handed to it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        // Asks for the cropped Bitmap itself in the result's extras instead of a file.
        intent.putExtra("return-data", true);
        start(activity, intent, CODE_CROP);
    }

    private static void start(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "没有可用的应用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 缩小（最长边不超过1024px）并压缩（不超过约100KB）后的JPEG，Base64文字
     */
    public static String compressScale(Bitmap image) {
        // The scale is capped at 1 so small images are never enlarged: 4000×3000 gives 1024/4000 =
        // 0.256 and 1024×768, while 800×600 stays as it is.
        float scale = Math.min(1f, MAX_SIDE / (float) Math.max(image.getWidth(), image.getHeight()));
        Bitmap scaled = scale < 1f ? Bitmap.createScaledBitmap(image,
                Math.round(image.getWidth() * scale), Math.round(image.getHeight() * scale), true) : image;
        int quality = 90;
        byte[] bytes = jpeg(scaled, quality);
        // Quality steps down by 10 from 90 until the JPEG fits in 100 KB; at quality 10 it stops
        // even if still larger, so there are at most nine encodes.
        while (bytes.length > MAX_BYTES && quality > 10) {
            quality -= 10;
            bytes = jpeg(scaled, quality);
        }
        // NO_WRAP keeps the Base64 text on one line with no line breaks.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * 原尺寸JPEG的Base64文字
     */
    public static String bitmaptoString(Bitmap bitmap) {
        // Fixed quality 80 with no resizing, so a large photo gives long text.
        return Base64.encodeToString(jpeg(bitmap, 80), Base64.NO_WRAP);
    }

    private static byte[] jpeg(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    /**
     * 图片用Glide加载：先把它初始化好
     */
    public static void initImageLoader(Context context) {
        // The first call builds Glide's singleton with the application context, so later loads
        // reuse it.
        Glide.get(context.getApplicationContext());
    }
}
