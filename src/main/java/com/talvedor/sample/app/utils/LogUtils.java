/*
 * Writes analytics events to logcat at info level under the tag "event". The map prints through
 * its toString, such as {k=v}.
 */
package com.talvedor.sample.app.utils;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * 事件统计日志
 */
public class LogUtils {
    public static final String TAG = "event";

    public static void logEvent(Context context, String event, Map<String, String> data) {
        Log.i(TAG, event + " " + data);
    }
}
