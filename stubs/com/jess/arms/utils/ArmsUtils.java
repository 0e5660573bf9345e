// Stand-in for MVPArms' ArmsUtils, which no registry serves: the two helpers the app calls.
package com.jess.arms.utils;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;

public class ArmsUtils {

    public static void startActivity(Intent intent) {
        ActivityThread.currentApplication().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
