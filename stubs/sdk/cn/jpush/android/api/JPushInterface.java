/*
 * Stand-in for JPush (Jiguang), a push service that is not rebuilt here: the device never
 * registers, so there is no registration id (an empty string).
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static String getRegistrationID(Context context) {
        // Always empty, unlike JPush, which answers the id its service gave the device once
        // registered.
        return "";
    }
}
