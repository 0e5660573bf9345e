/*
 * Turns job page actions into JobService calls and pushes the results to BrowserView. It also
 * relays a picked phone contact into the page. requestJobStatus stores the job id that applyJob
 * later sends, so it must run first. Every call goes through enqueue, which passes a non-null body
 * to a handler and drops failures. Callbacks arrive on the main looper, so handlers can update
 * views.
 */
package com.talvedor.sample.mvp.presenter;

import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.talvedor.sample.app.account.UserManager;
import com.talvedor.sample.mvp.contract.browser.BrowserView;
import com.talvedor.sample.mvp.model.api.JobService;
import com.talvedor.sample.mvp.model.entity.WebDetailEntity;

import org.json.JSONObject;

import java.util.Map;
import java.util.function.Consumer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 职位页：收藏、报名、联系方式点击，以及把选中的手机联系人交给页面
 */
public class BrowserPresenter {
    private final BrowserView mView;
    private final JobService mService;
    /**
     * Set only by requestJobStatus and read by applyJob.
     */
    private String mJid;

    public BrowserPresenter(BrowserView view, JobService service) {
        mView = view;
        mService = service;
    }

    public void requestJobStatus(String jid) {
        mJid = jid;
        enqueue(mService.jobStatus(uid(), jid), status -> {
            // Type 0 updates the state silently on load. The collect and uncollect handlers pass
            // 1, so those changes are toasted.
            mView.Collection(status.get("collect"), 0);
            mView.Apply(status.get("apply"));
        });
    }

    public void collectJob(String jid) {
        enqueue(mService.jobAction("collect", uid(), jid), status -> mView.Collection(status.get("collect"), 1));
    }

    public void cancelCollectJob(String jid) {
        enqueue(mService.jobAction("uncollect", uid(), jid), status -> mView.Collection(status.get("collect"), 1));
    }

    /** 报名当前职位；成功后页面弹出联系方式 */
    public void applyJob(WebDetailEntity entity) {
        enqueue(mService.jobAction("apply", uid(), mJid), status -> {
            mView.isFloat(true);
            mView.Apply(status.get("apply"));
        });
    }

    public void onContactClick(String jid) {
        // Only reports the click, and the response body is ignored.
        enqueue(mService.jobAction("contact", uid(), jid), status -> { });
    }

    /** 把联系人选择器选中的姓名和号码交给页面的 setContact(name, number) */
    public void handleContactResult(Intent data) {
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        // The query's cursor is closed when the block exits, including when loadUrl throws. A null
        // cursor is allowed here.
        try (Cursor cursor = mView.getActivity().getContentResolver().query(data.getData(), projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // JSONObject.quote wraps the value in double quotes and escapes quotes and
                // backslashes, so any name forms a valid JavaScript string. Example: name Ann and
                // number 123 give javascript:setContact("Ann","123").
                mView.getWebView().loadUrl("javascript:setContact(" + JSONObject.quote(cursor.getString(0)) + ","
                        + JSONObject.quote(cursor.getString(1)) + ")");
            }
        }
    }

    private static String uid() {
        return UserManager.getInstance().getUserId();
    }

    private static void enqueue(Call<Map<String, String>> call, Consumer<Map<String, String>> onStatus) {
        call.enqueue(new Callback<Map<String, String>>() {
            @Override
            public void onResponse(Call<Map<String, String>> call, Response<Map<String, String>> response) {
                // Non-2xx responses have a null body, so they are skipped as well. Failures below
                // change nothing in the view.
                if (response.body() != null) {
                    onStatus.accept(response.body());
                }
            }

            @Override
            public void onFailure(Call<Map<String, String>> call, Throwable t) {
            }
        });
    }
}
