package com.talvedor.sample.app.utils;

import android.content.Context;
import android.view.animation.Animation;

/**
 * 动画加载
 */
public class AnimationUtils {

    public static Animation loadAnimation(Context context, int id) {
        return android.view.animation.AnimationUtils.loadAnimation(context, id);
    }
}
