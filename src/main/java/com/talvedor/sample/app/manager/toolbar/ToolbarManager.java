/*
 * Copies a solid toolbar colour onto the status bar. Backgrounds that aren't a ColorDrawable, such
 * as images or gradients, leave it unchanged.
 */
package com.talvedor.sample.app.manager.toolbar;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

/**
 * 标题栏管理：状态栏取标题栏的颜色
 */
public class ToolbarManager {

    public static void create(Activity activity, View toolbar) {
        if (toolbar.getBackground() instanceof ColorDrawable) {
            activity.getWindow().setStatusBarColor(((ColorDrawable) toolbar.getBackground()).getColor());
        }
    }
}
