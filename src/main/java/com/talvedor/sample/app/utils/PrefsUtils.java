/*
 * Reads and writes strings in one private SharedPreferences file, looked up through
 * App.getInstance() on every call, so App.onCreate must have run. apply updates memory at once and
 * writes to disk in the background.
 */
package com.talvedor.sample.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvedor.sample.app.App;

/**
 * 本地偏好存储
 */
public class PrefsUtils {

    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences("sample_prefs", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
