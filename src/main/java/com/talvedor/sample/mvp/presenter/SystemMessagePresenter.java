/*
 * Loads a page of system messages and reports a message as read. Loading moves the view's
 * StatusLayoutManager to content on success, to error on a non-2xx status, and to network error on
 * a failed call. Those layouts' retry views lead back to a new load.
 */
package com.talvedor.sample.mvp.presenter;

import com.talvedor.sample.app.account.UserManager;
import com.talvedor.sample.mvp.contract.SystemMessageContract;
import com.talvedor.sample.mvp.model.api.JobService;
import com.talvedor.sample.mvp.model.entity.SystemMessageEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 系统消息：分页请求与已读上报
 */
public class SystemMessagePresenter {
    private final SystemMessageContract.SystemMessageView mView;
    private final JobService mService;

    public SystemMessagePresenter(SystemMessageContract.SystemMessageView view, JobService service) {
        mView = view;
        mService = service;
    }

    public void requestMessages(String page, String size) {
        mService.messages(UserManager.getInstance().getUserId(), page, size).enqueue(new Callback<SystemMessageEntity>() {
            @Override
            public void onResponse(Call<SystemMessageEntity> call, Response<SystemMessageEntity> response) {
                // Any non-2xx HTTP code shows the generic error layout.
                if (!response.isSuccessful()) {
                    mView.getStatusLayoutManager().showError();
                    return;
                }
                // Content is shown before the list is handed over, so the list lands in a visible
                // view.
                mView.getStatusLayoutManager().showContent();
                mView.showSystemMessages(response.body().list);
            }

            @Override
            public void onFailure(Call<SystemMessageEntity> call, Throwable t) {
                // Retrofit calls onFailure for I/O errors, such as no connection, and for bodies
                // that can't be converted.
                mView.getStatusLayoutManager().showNetWorkError();
            }
        });
    }

    public void onMessageClick(String anid) {
        // Fire and forget: both callbacks are empty, so a failed read report is neither retried
        // nor shown.
        mService.readMessage(UserManager.getInstance().getUserId(), anid).enqueue(new Callback<Map<String, String>>() {
            @Override
            public void onResponse(Call<Map<String, String>> call, Response<Map<String, String>> response) {
            }

            @Override
            public void onFailure(Call<Map<String, String>> call, Throwable t) {
            }
        });
    }
}
