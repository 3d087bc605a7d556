/*
 * Builds the form parameters for registration and verification-code requests and hands them to
 * RequestManager.post, which sends them and reports the outcome to the given callback. One shared
 * instance is reached through getInstance. Each call also stores its callback in mCallBack,
 * replacing the one from the previous call.
 */
package com.example.jingjing.xiwanghaian.login;

import com.example.jingjing.xiwanghaian.bean.RegistInfoBean;
import com.example.jingjing.xiwanghaian.bean.VerifycodeBean;
import com.example.jingjing.xiwanghaian.net.RequestManager;
import com.example.jingjing.xiwanghaian.utils.MD5Util;

import java.util.HashMap;

/**
 * Function: request data
 */
public class RequestApiData {
    private static RequestApiData instance = null;
    private HttpResponeCallBack mCallBack = null;

    /**
     * Creates the shared instance on the first call; every later call returns that same object.
     */
    public static RequestApiData getInstance() {
        if (instance == null) {
            instance = new RequestApiData();
        }
        return instance;
    }


    public void getRegistData(String usernum, String password, String code,
                              Class<RegistInfoBean> clazz, HttpResponeCallBack callback) {
        mCallBack = callback;
        String tagUrl = "api/user/register";
        // The password is hashed with MD5Util before it is put in the map, so the server receives
        // the digest rather than the typed text.
        String pwd = MD5Util.encrypt(password);
        HashMap<String, String> parameter = new HashMap<String, String>();

        parameter.put("user", usernum);
        parameter.put("password", pwd);
        parameter.put("validateCode", code);


        // The reply is parsed into clazz and reaches callback through onSuccess or onFailure.
        RequestManager.post("https://www.api-host.example/", tagUrl, parameter, clazz, callback);
    }

    public void getVerifyCode(String usernum, String type, String dev,
                              Class<VerifycodeBean> clazz, HttpResponeCallBack callback) {
        mCallBack = callback;
        String tag_url = "api/user/sendCode";
        HashMap<String, String> parameter = new HashMap<String, String>();

        parameter.put("user", usernum);
        parameter.put("type", type);
        // A null dev is sent as an empty string, so the dev field always carries a string value.
        parameter.put("dev", dev == null ? "" : dev);
        RequestManager.post("https://www.api-host.example/", tag_url, parameter, clazz, callback);

    }
}
