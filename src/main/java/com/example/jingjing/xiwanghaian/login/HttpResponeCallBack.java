/*
 * Each callback receives apiName, so one listener can serve several requests and tell them apart.
 */
package com.example.jingjing.xiwanghaian.login;

/**
 * 网络请求的回调
 */
public interface HttpResponeCallBack {

    void onResponeStart(String apiName);

    void onLoading(String apiName, long count, long current);

    void onSuccess(String apiName, Object object);

    void onFailure(String apiName, Throwable t, int errorNo, String strMsg);
}
