/*
 * Stand-in for Hyphenate chat's EMCallBack (easemob): the answer of EMClient.login / logout.
 */
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
