/*
 * Small helpers used across screens: the app's version name, a Unix time in seconds as formatted
 * text, and a string with one range recolored.
 */
package com.example.jingjing.xiwanghaian.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AppUtil {

    public static String getAppVersionName(Context context) {
        try {
            // Reads the installed package's own info; if the lookup fails, the caller gets an
            // empty string instead of an exception.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * @param timeStamp 秒
     */
    public static String getDateStringByTimeSTamp(long timeStamp, String pattern) {
        // Seconds are multiplied by 1000 because Date takes milliseconds, so 1 becomes 1000 ms;
        // the default time zone of the device applies.
        return new SimpleDateFormat(pattern).format(new Date(timeStamp * 1000));
    }

    /**
     * 把 text 中 [start, end) 的文字变为 color
     */
    public static CharSequence getTextSomeOtherColor(int start, int end, String text, int color) {
        SpannableString spannable = new SpannableString(text);
        // setSpan throws IndexOutOfBoundsException when start or end lies outside the text or end
        // is before start; exclusive-exclusive leaves text later inserted at either edge
        // uncolored.
        spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
