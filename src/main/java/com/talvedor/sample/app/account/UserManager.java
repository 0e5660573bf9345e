/*
 * Reports the logged-in user by reading the stored id from preferences on each call. Nothing is
 * cached, so a new value written under USER_ID is seen at once.
 */
package com.talvedor.sample.app.account;

import android.text.TextUtils;

import com.talvedor.sample.app.utils.PrefsUtils;

/**
 * 当前登录用户：登录后其id保存在偏好中
 */
public class UserManager {
    public static final String USER_ID = "USER_ID";
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        // An absent or empty id means logged out.
        return !TextUtils.isEmpty(getUserId());
    }

    public String getUserId() {
        return PrefsUtils.getString(USER_ID, "");
    }
}
