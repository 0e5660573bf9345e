/*
 * Provides app and device facts read from the Application's resources, secure settings and package
 * info. The instance methods need App.getInstance(), so they work only after App.onCreate.
 */
package com.talvedor.sample.app.global;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.talvedor.sample.R;
import com.talvedor.sample.app.App;

/**
 * 应用与设备信息
 */
public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public String getChannelId() {
        return App.getInstance().getString(R.string.channel_id);
    }

    public String getOs() {
        return "android";
    }

    /** 应用已无法读取IMEI，以ANDROID_ID代替 */
    public String getImei() {
        // Returns ANDROID_ID, not an IMEI.
        return Settings.Secure.getString(App.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name yields an empty string instead of an exception.
            return "";
        }
    }
}
