/*
 * The view side of the system message screen, as SystemMessagePresenter sees it. It renders a page
 * of messages and exposes its StatusLayoutManager, so the presenter itself switches between the
 * content, error and network error states.
 */
package com.talvedor.sample.mvp.contract;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.talvedor.sample.app.manager.status.StatusLayoutManager;
import com.talvedor.sample.mvp.model.entity.SystemMessageEntity;

import java.util.List;

/**
 * 系统消息
 */
public interface SystemMessageContract {

    interface SystemMessageView {
        void showLoading();

        void hideLoading();

        void showMessage(@NonNull String message);

        void launchActivity(@NonNull Intent intent);

        void killMyself();

        void showSystemMessages(List<SystemMessageEntity.SystemMessagehoder> list);

        Activity getHostActivity();

        /**
         * Must return non-null by the time a request completes, because the presenter calls it in
         * both callbacks.
         */
        StatusLayoutManager getStatusLayoutManager();
    }
}
