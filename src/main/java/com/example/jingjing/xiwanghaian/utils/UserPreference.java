/*
 * Static key-value store in the private "user" SharedPreferences file. init must run before save,
 * read or clear, which otherwise throw NullPointerException on the null field.
 */
package com.example.jingjing.xiwanghaian.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户信息的本地存储
 */
public class UserPreference {

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public static void save(String key, String value) {
        // apply writes to disk in the background; the new value can be read at once.
        preferences.edit().putString(key, value).apply();
    }

    public static String read(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public static void clear() {
        // Removes every key in the file.
        preferences.edit().clear().apply();
    }
}
