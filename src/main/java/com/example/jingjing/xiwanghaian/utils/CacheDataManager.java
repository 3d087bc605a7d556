/*
 * Measures and empties the app's cache: the internal cache folder always, and the external one
 * only while external storage is mounted, so size and clearing visit the same folders. Sizes are
 * summed recursively over every file and then turned into KB/MB/GB/TB text.
 */
package com.example.jingjing.xiwanghaian.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存（内部缓存目录和外部缓存目录）的大小和清理。
 */
public class CacheDataManager {

    /**
     * 缓存总大小，如"0K"、"12.34KB"、"1.5MB"；不到1KB时为"0K"
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static void deleteContents(File dir) {
        // Empties dir but keeps dir itself; each child directory is emptied by recursion before it
        // is deleted, because delete fails on a non-empty directory. A null dir or a plain file
        // (listFiles gives null) ends the recursion.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            // listFiles is null for a plain file, so its byte length counts; a null file, such as
            // a missing external cache, counts as 0.
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    private static String getFormatSize(double size) {
        String[] units = {"KB", "MB", "GB", "TB"};
        // Bytes become KB first, so 1536 bytes gives 1.5 and "1.50KB", and 1.5 × 1048576 bytes
        // gives 1536 KB, one division, and "1.50MB".
        double value = size / 1024;
        if (value < 1) {
            return "0K";
        }
        int unit = 0;
        // Division stops at TB, so anything larger shows as thousands of TB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
