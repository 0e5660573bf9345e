/*
 * Static helpers for toasts, dates, click throttling, a persisted install id, dp conversion, the
 * clipboard, launching other apps and hiding the keyboard. Only isFastClick keeps state: one
 * timestamp shared by all callers. getUuid stores its value through PrefsUtils.
 */
package com.talvedor.sample.app.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * 通用工具
 */
public class AppUtils {
    private static final int FAST_CLICK_MILLIS = 500;
    private static long lastClickTime;

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static String formatDate(long millis) {
        // Creates a new formatter per call, since SimpleDateFormat is not thread-safe. Output has
        // minute precision in the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /** 两次点击间隔过短 */
    public static boolean isFastClick() {
        // elapsedRealtime is monotonic, so wall-clock changes don't affect the gap.
        long now = SystemClock.elapsedRealtime();
        long gap = now - lastClickTime;
        // The timestamp updates on every call, including fast ones, so steady taps 300 ms apart
        // keep counting as fast.
        lastClickTime = now;
        // Example: calls at 1000 and 1300 ms give a gap of 300, which is fast. A next call at 1900
        // gives 600, which is not. A zero gap counts as not fast.
        return gap > 0 && gap < FAST_CLICK_MILLIS;
    }

    /** 本机标识，首次生成后保存 */
    public static String getUuid(Context context) {
        // The id is generated once and stored. Clearing app data produces a new one.
        String uuid = PrefsUtils.getString("UUID", "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            PrefsUtils.putString("UUID", uuid);
        }
        return uuid;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 2.75 is 8.25,
        // plus 0.5 is 8.75, which becomes 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("contact", text));
    }

    public static void openWeChat(Context context) {
        startApp(context, new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")));
    }

    public static void openQQ(Context context) {
        startApp(context, new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity")));
    }

    public static void openQqChat(Context context, String qq) {
        startApp(context, new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq)));
    }

    private static void startApp(Context context, Intent intent) {
        try {
            // NEW_TASK allows starting from a non-Activity context such as the Application.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            showToast(context, "未安装该应用");
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's token, so the keyboard hides whichever view has focus.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
