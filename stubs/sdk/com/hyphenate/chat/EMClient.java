/*
 * Stand-in for Hyphenate chat's EMClient (easemob), a chat service that is not rebuilt here:
 * login answers onSuccess for a non-empty user name and password and onError otherwise; logout
 * answers onSuccess.
 */
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;

public class EMClient {

    /** The error code for an empty user name or password. */
    private static final int ERROR_INVALID_CREDENTIALS = 1;

    private static final EMClient instance = new EMClient();

    public static EMClient getInstance() {
        return instance;
    }

    public void login(String userName, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            callback.onError(ERROR_INVALID_CREDENTIALS, "user name or password is empty");
        } else {
            callback.onSuccess();
        }
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        callback.onSuccess();
    }
}
