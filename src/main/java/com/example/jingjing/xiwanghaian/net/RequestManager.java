/*
 * Sends POST requests through the app's Volley request queue and uses Gson to turn the JSON reply
 * into an object of the caller's class. Every call first reports onResponeStart, then ends in
 * onSuccess or onFailure on the HttpResponeCallBack. When there is no connection and a callback is
 * given, the call fails at once without queuing anything. The two six-argument overloads differ
 * only in the body: a HashMap is sent as form parameters through getParams, and a String is sent
 * as raw bytes through getBody. The relative path is also used as the request tag.
 */
package com.example.jingjing.xiwanghaian.net;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.jingjing.xiwanghaian.login.HttpResponeCallBack;
import com.example.jingjing.xiwanghaian.login.MyApplication;
import com.example.jingjing.xiwanghaian.login.NetworkUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class RequestManager {
    /**
     * Form-parameter POST, delegating with Request.Priority.NORMAL.
     */
    public static <T> void post(String app_url, String tag_url,
                                HashMap<String, String> parameter, final Class<T> clazz, final HttpResponeCallBack callback) {
        post(app_url, tag_url, parameter, clazz, callback, Request.Priority.NORMAL);
    }

    /**
     * Same flow as post, but parameter is sent as the raw request body through the String
     * overload.
     */
    public static <T> void postImage(String app_url, String tag_url,
                                String parameter, final Class<T> clazz, final HttpResponeCallBack callback) {
        post(app_url, tag_url, parameter, clazz, callback, Request.Priority.NORMAL);
    }

    public static <T> void post(String app_url, final String url, final HashMap<String, String> parameter, final Class<T> clazz, final HttpResponeCallBack callback, Request.Priority priority) {

        if (callback != null) {
            callback.onResponeStart(url);
        }

        // -----拼接URL地址-----
        StringBuilder builder = new StringBuilder(app_url);
        // Base and path are joined with no separator, so the base must end with "/": the shown
        // caller's base plus "api/user/register" gives base + "api/user/register".
        builder.append(url);
        NetworkUtils networkUtils=new NetworkUtils(MyApplication.getInstance());
        // If there is no connection and a callback exists, the failure is reported with status 0
        // and a null exception, and no request is created.
        if(!networkUtils.isNetworkConnected()&&callback!=null){
            callback.onFailure(url, null, 0, "网络出错");
        }else{

            // -----发送请求-----
            StringRequest request = new StringRequest(Request.Method.POST, builder.toString(),
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            // A null response triggers no callback at all. A Gson error on a
                            // malformed reply lands in the catch and is reported as a parse
                            // failure. An exception thrown from inside onSuccess lands there too,
                            // so onFailure can follow an onSuccess that already began.
                            try {
                                if (response != null && callback != null) {
                                    Log.i("TAG", "response---------->" + response);
                                    Gson mGson = new Gson();
                                    callback.onSuccess(url, mGson.fromJson(response, clazz));
                                }
                            } catch (Exception e) {
                                if (callback != null) {
                                    callback.onFailure(url, e, 0, "解析异常");
                                }
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Volley 请求失败时告知回调
                    if (callback != null && error != null) {
                        // Any VolleyError, such as a timeout or an error status from the server,
                        // is passed on as the exception with status 0.
                        callback.onFailure(url, error, 0, "网络出错");
                    }
                }
            }) {

                // -----设置POST要提交的参数-----
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Volley form-encodes the returned map as the POST body when it builds the
                    // request.
                    return parameter;
                }
            };

            // Tagging with the relative path lets requests still in the queue be cancelled by that
            // path through the queue.
            request.setTag(url);
            MyApplication.getRequestQueue().add(request);
        }

    }

    /**
     * Same start, connectivity check, parsing and error reporting as the form overload; only the
     * way the body is supplied differs.
     */
    public static <T> void post(String app_url, final String url, final String parameter, final Class<T> clazz, final HttpResponeCallBack callback, Request.Priority priority) {

        if (callback != null) {
            callback.onResponeStart(url);
        }

        // -----拼接URL地址-----
        StringBuilder builder = new StringBuilder(app_url);
        builder.append(url);

        NetworkUtils networkUtils=new NetworkUtils(MyApplication.getInstance());
        if(!networkUtils.isNetworkConnected()&&callback!=null){
            callback.onFailure(url, null, 0, "网络出错");
        }else{

            // -----发送请求-----
            StringRequest request = new StringRequest(Request.Method.POST, builder.toString(),
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            try {
                                if (response != null && callback != null) {
                                    Log.i("TAG", "response---------->" + response);
                                    Gson mGson = new Gson();
                                    callback.onSuccess(url, mGson.fromJson(response, clazz));
                                }
                            } catch (Exception e) {
                                if (callback != null) {
                                    callback.onFailure(url, e, 0, "解析异常");
                                }
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Volley 请求失败时告知回调
                    if (callback != null && error != null) {
                        callback.onFailure(url, error, 0, "网络出错");
                    }
                }
            }) {

                // -----设置POST要提交的内容-----
                @Override
                public byte[] getBody() throws AuthFailureError {
                    // String.getBytes uses the platform default charset. Because
                    // getBodyContentType is not overridden, Volley still labels this body with its
                    // default form content type.
                    return parameter.getBytes();
                }
            };

            request.setTag(url);
            MyApplication.getRequestQueue().add(request);
        }




    }

}
