/*
 * Writes page names to logcat at info level under the tag "page". The page name is the first
 * parameter.
 */
package com.talvedor.sample.app.utils;

import android.content.Context;
import android.util.Log;

/**
 * 页面统计日志
 */
public class LogUtils2 {
    public static final String TAG = "page";

    public static void logPage(String page, Context context) {
        Log.i(TAG, page);
    }
}
