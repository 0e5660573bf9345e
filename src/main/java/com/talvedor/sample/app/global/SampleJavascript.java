/*
 * Native methods the web page calls through the JavaScript bridge. Each call moves to the UI
 * thread and is dropped unless the activity still reports its own page. Contact JSON becomes a
 * WebDetailEntity posted on the event bus. Dialog and URL requests go straight to the activity.
 * Contact picking starts a picker whose result returns to the activity under
 * CONTACT_RESPONSE_CODE.
 */
package com.talvedor.sample.app.global;

import android.content.Intent;
import android.provider.ContactsContract;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.talvedor.sample.mvp.model.entity.WebDetailEntity;
import com.talvedor.sample.mvp.presenter.BrowserPresenter;
import com.talvedor.sample.mvp.ui.activity.BrowserActivity;

import org.simple.eventbus.EventBus;

/**
 * 页面调用的原生方法，注册名 "common"
 */
public class SampleJavascript {
    private final BrowserActivity mActivity;

    public SampleJavascript(BrowserActivity activity, BrowserPresenter presenter, String jid) {
        mActivity = activity;
    }

    /** 页面回应 sendAndoridNativeObj()：职位联系方式 {"contacttype":1,"opentype":1,"contact":"..."} */
    @JavascriptInterface
    public void sendNativeObj(String json) {
        // Parsing happens inside the guarded runnable, so JSON from a foreign page is never parsed
        // or posted. Gson fills the entity by the keys contacttype, opentype and contact.
        onOwnPage(() -> EventBus.getDefault().post(new Gson().fromJson(json, WebDetailEntity.class)));
    }

    @JavascriptInterface
    public void hideBottomDiag() {
        onOwnPage(mActivity::hideBottomDiag);
    }

    @JavascriptInterface
    public void showBottomDiag() {
        onOwnPage(mActivity::sowBottomDiag);
    }

    @JavascriptInterface
    public void loadWebPageUrl(String url) {
        onOwnPage(() -> mActivity.loadWebPageUrl(url));
    }

    /** 选择手机联系人，结果经 setContact(name, number) 交给页面 */
    @JavascriptInterface
    public void selectContact() {
        onOwnPage(() -> mActivity.startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI),
                BrowserActivity.CONTACT_RESPONSE_CODE));
    }

    /** 在主线程执行，且只在页面仍是首页主机的时候：链接跳到的站外页面调用不到 */
    private void onOwnPage(Runnable action) {
        // Bridge methods are called off the UI thread, so both the check and the action move
        // there. isOwnPage is read at the moment the action runs, not when the page made the call.
        mActivity.runOnUiThread(() -> {
            if (mActivity.isOwnPage()) {
                action.run();
            }
        });
    }
}
