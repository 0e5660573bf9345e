/*
 * Callbacks BrowserPresenter uses to update the job page. They carry collect and apply state as
 * the server's strings, the floating and resume flags, and access to the activity and web view,
 * which the presenter uses to feed a picked contact back to the page.
 */
package com.talvedor.sample.mvp.contract.browser;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.talvedor.sample.mvp.model.entity.UserResumeEntity;
import com.talvedor.sample.mvp.ui.widget.X5WebView;

/**
 * 页面浏览
 */
public interface BrowserView {
    void showLoading();

    void hideLoading();

    void showMessage(@NonNull String message);

    void launchActivity(@NonNull Intent intent);

    void killMyself();

    Activity getActivity();

    X5WebView getWebView();

    /** flag "True": 已报名 */
    void Apply(String flag);

    /** flag "True": 已收藏; type 1 toasts the change */
    void Collection(String flag, int type);

    void isFloat(boolean isFout);

    void isResumStatus(boolean isResum);

    void getResumInfo(UserResumeEntity resumeEntity);

    void flushJid(String jid);
}
