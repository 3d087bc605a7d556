/*
 * Stand-in for ShareSDK (Mob), which no reachable registry serves. Only what the app calls:
 * initSDK / stopSDK have nothing to set up, and getPlatform hands out the sign-in stand-in
 * Platform.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }

    public static void stopSDK(Context context) {
    }

    public static Platform getPlatform(Context context, String name) {
        return new Platform(name);
    }
}
