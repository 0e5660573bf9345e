/*
 * Shows contact dialogs in two steps. A confirm dialog displays the contact, and its confirm
 * button dismisses it and opens the contact dialog with the same values.
 */
package com.talvedor.sample.app.utils;

import android.app.Activity;

import com.talvedor.sample.mvp.ui.widget.ApplyCommDialog;
import com.talvedor.sample.mvp.ui.widget.ApplyScuessDialog;

/**
 * 联系方式弹窗
 */
public class ContactDialogUtils {
    private static final ContactDialogUtils INSTANCE = new ContactDialogUtils();

    public static ContactDialogUtils getInstance() {
        return INSTANCE;
    }

    /** 显示联系方式及其操作 */
    public void showContactDialog(Activity activity, String contactType, String openType, String contact) {
        ApplyScuessDialog dialog = new ApplyScuessDialog(activity, 0);
        dialog.show();
        // The content is set only after show returns.
        dialog.setContent(contactType, openType, contact);
    }

    /** 立即沟通：确认后显示联系方式弹窗 */
    public void showCommunicateDialog(Activity activity, String title, String contact, String contactType, String openType) {
        ApplyCommDialog dialog = new ApplyCommDialog(activity);
        dialog.setTitleText(title)
                .setContentText1(contact)
                .setCancelText("取消")
                .setConfirmText("联系TA")
                .setConfirmClickListener(d -> {
                    // The first dialog is dismissed before the contact dialog is shown.
                    d.dismissWithAnimation();
                    showContactDialog(activity, contactType, openType, contact);
                });
        dialog.show();
    }
}
