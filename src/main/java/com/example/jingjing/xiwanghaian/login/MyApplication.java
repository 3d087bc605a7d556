/*
 * Application that records itself for global access, initialises UserPreference, and builds one
 * shared Volley RequestQueue on demand.
 */
package com.example.jingjing.xiwanghaian.login;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

public class MyApplication extends Application {

    private static MyApplication instance;
    private static RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        requestQueue = null;
        UserPreference.init(this);
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getInstance() {
        return instance;
    }

    public static RequestQueue getRequestQueue() {
        // The queue is built on the first call and reused afterwards, so every caller shares one
        // queue.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(instance);
        }
        return requestQueue;
    }
}
