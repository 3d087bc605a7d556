/*
 * Treats the user as logged in exactly when the stored userId preference, read with a null
 * default, is neither null nor empty; no other state is checked.
 */
package com.example.jingjing.xiwanghaian.utils;

import android.text.TextUtils;

public class GlobalHelper {


    /**
     * 判断用户是否登录
     */
    public static boolean isLoggedIn() {
        Boolean isLoggedIn = false;

       String userId= UserPreference.read("userId",null);
        if (!TextUtils.isEmpty(userId)) {
            isLoggedIn = true;
        } else {
            isLoggedIn = false;
        }
        return isLoggedIn;

    }
}
