/*
 * Tests the apply and contact dialogs of a job page. askThePage taps a button and checks that the
 * activity asked the page for its contact. It then answers the way a page would, through the
 * "common" interface's sendNativeObj, with a JSON object holding contacttype, opentype and
 * contact. The tests then read the ApplyScuessDialog and ApplyCommDialog texts, the server's
 * applies and contactClicks sets, the clipboard and the started intents. MaskUtils is checked on
 * its own at the end.
 */
package com.talvedor.sample.mvp.ui.widget;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.talvedor.sample.R;
import com.talvedor.sample.ServerTest;
import com.talvedor.sample.app.global.SampleJavascript;
import com.talvedor.sample.app.utils.MaskUtils;
import com.talvedor.sample.mvp.ui.activity.BrowserActivity;
import com.talvedor.sample.mvp.ui.activity.BrowserActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static com.talvedor.sample.mvp.ui.activity.BrowserActivityTest.JOB;
import static com.talvedor.sample.mvp.ui.activity.BrowserActivityTest.page;
import static com.talvedor.sample.mvp.ui.activity.BrowserActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ContactDialogsTest extends ServerTest {

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Taps as a user does, some time after the last tap. */
    static void tap(View view) {
        // One second between taps stops AppUtils.isFastClick from treating this tap as a repeat of
        // the last one.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        // Runs posted main-looper work, such as ButterKnife's re-enable, before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a button that asks the page, and answers as the page does, from its own thread. */
    static void askThePage(BrowserActivity activity, int button, String contact) throws Exception {
        tap(activity.findViewById(button));
        // The string must match exactly the script that the activity evaluates.
        assertEquals("sendAndoridNativeObj()", shadowOf(page(activity)).getLastEvaluatedJavascript());
        SampleJavascript common = (SampleJavascript) shadowOf(page(activity)).getJavascriptInterface("common");
        // The answer comes from a separate thread, as JavaScript interface calls do in a WebView.
        // join waits for it, then the idle runs whatever the interface posted to the main looper.
        Thread page = new Thread(() -> common.sendNativeObj(contact));
        page.start();
        page.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A job page whose status has come from the server. */
    BrowserActivity jobPage() throws Exception {
        // Waiting for the collected label ensures the server's status reply has been handled
        // before any dialog is tested.
        server.collects.add("7/1001");
        BrowserActivity activity = start(JOB, null);
        until(() -> BrowserActivityTest.text(activity, R.id.tv_collection).equals("已收藏"));
        return activity;
    }

    @Test
    public void applyingRecordsItAndShowsTheMaskedContact() throws Exception {
        BrowserActivity activity = jobPage();
        // Type 1 is a phone number. It is masked with 4 digits kept at each end, so 13812345678
        // becomes 1381***5678.
        askThePage(activity, R.id.tv_apply, "{\"contacttype\":1,\"opentype\":1,\"contact\":\"13812345678\"}");
        // The applied label, the server's applies set, the success dialog and a changeSignUpStatus
        // call to the page all show that the apply went through.
        until(() -> BrowserActivityTest.text(activity, R.id.tv_apply).equals("已报名"));
        assertTrue(server.applies.contains("7/1001"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ApplyScuessDialog && dialog.isShowing());
        assertEquals("电话：1381***5678", text(dialog, R.id.tv_phone));
        assertEquals("javascript:changeSignUpStatus()", shadowOf(page(activity)).getLastLoadedUrl());
    }

    @Test
    public void contactNowShowsTheCommunicateDialogThenTheContact() throws Exception {
        BrowserActivity activity = jobPage();
        // The contact button with opentype 2 first shows the communicate dialog with the raw
        // value. Confirming it shows the masked contact: wx_job keeps 3 characters in front and 2
        // at the end, giving wx_*ob. No apply is recorded.
        askThePage(activity, R.id.tv_contect, "{\"contacttype\":3,\"opentype\":2,\"contact\":\"wx_job\"}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("立即沟通", text(dialog, R.id.title_text));
        assertEquals("wx_job", text(dialog, R.id.content_text));
        tap(dialog.findViewById(R.id.confirm_button));
        assertEquals("微信：wx_*ob", text(ShadowDialog.getLatestDialog(), R.id.tv_phone));
        assertFalse(server.applies.contains("7/1001"));
    }

    @Test
    public void backAfterApplyingShowsTheContactAgain() throws Exception {
        server.applies.add("7/1001");
        BrowserActivity activity = start(JOB, null);
        until(() -> BrowserActivityTest.text(activity, R.id.tv_apply).equals("已报名"));
        // On a job already applied for, back asks the page for the contact and shows it again
        // instead of closing. The QQ value 12345678 keeps 3 and 2 characters and becomes 123***78.
        askThePage(activity, R.id.toolbar_back, "{\"contacttype\":2,\"opentype\":2,\"contact\":\"12345678\"}");
        assertEquals("QQ：123***78", text(ShadowDialog.getLatestDialog(), R.id.tv_phone));
        assertFalse(activity.isFinishing());
    }

    static ApplyScuessDialog contact(BrowserActivity activity, String type, String openType, String value) {
        // Builds the dialog directly with the activity's presenter and job id 1001. setContent
        // comes after show, by which point the dialog's onCreate has run and its views exist.
        ApplyScuessDialog dialog = new ApplyScuessDialog(activity, activity.mPresenter, "1001");
        dialog.show();
        dialog.setContent(type, openType, value);
        return dialog;
    }

    @Test
    public void eachContactTypeHasItsLabelAndAction() throws Exception {
        BrowserActivity activity = start(JOB, null);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // A phone contact dials through ACTION_DIAL with a tel: uri, and the tap is reported to
        // the server as 7/1001 in contactClicks.
        ApplyScuessDialog phone = contact(activity, "1", "1", "13812345678");
        assertEquals("拨打", text(phone, R.id.copy_jump));
        tap(phone.findViewById(R.id.copy_jump));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13812345678", dial.getDataString());
        until(() -> server.contactClicks.contains("7/1001"));

        // Type 2 copies the number and starts an intent whose data ends in uin= followed by the
        // number.
        ApplyScuessDialog qq = contact(activity, "2", "2", "12345678");
        assertEquals("复制并联系", text(qq, R.id.copy_jump));
        tap(qq.findViewById(R.id.copy_jump));
        assertEquals("12345678", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("uin=12345678"));

        // Type 3 with opentype 1 only copies the value, and nothing is started.
        ApplyScuessDialog weChat = contact(activity, "3", "1", "wx_job");
        assertEquals("复制", text(weChat, R.id.copy_jump));
        tap(weChat.findViewById(R.id.copy_jump));
        assertEquals("wx_job", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Type 4 masks 12 characters down to 3 in front and 2 at the end, giving 7 stars. It
        // copies the value and starts the same package as the weixin link.
        ApplyScuessDialog account = contact(activity, "4", "2", "jobs_account");
        assertEquals("公众号：job*******nt", text(account, R.id.tv_phone));
        tap(account.findViewById(R.id.copy_jump));
        assertEquals("jobs_account", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("com.tencent.mm", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void maskKeepsBothEndsAndLeavesShortValues() {
        // Each hidden character becomes one star, so 11 digits with 4 kept at each end hide 3.
        // When the kept ends already cover all 5 characters, the value comes back unchanged.
        assertEquals("1381***5678", MaskUtils.mask("13812345678", 4, 4));
        assertEquals("12345", MaskUtils.mask("12345", 3, 2));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void codeImageIsSavedUnderDcim() throws Exception {
        BrowserActivity activity = start(JOB, null);
        // The save needs write permission and an existing DCIM folder, so the test creates both
        // first. It then expects the first file in DCIM to be a .jpg.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dcim.mkdirs();
        // Type 5 takes an image url. This one points at code.png on the job server, so the image
        // is fetched from the local server.
        ApplyScuessDialog dialog = contact(activity, "5", "1", activity.getString(R.string.job_server) + "code.png");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.code_iv).getVisibility());
        assertEquals("请保存图片到微信联系", text(dialog, R.id.tv_desc));
        tap(dialog.findViewById(R.id.copy_jump));
        // The save completes asynchronously, so the test polls until its toast appears.
        until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dcim.listFiles()[0].getName().endsWith(".jpg"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void alertDialogShowsWhatIsSetAndCloses() {
        // A bare Activity is enough, because ApplyCommDialog needs no job page or server.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The setters chain. A null cancel text hides the cancel button, and setting a text after
        // show makes it visible again.
        ApplyCommDialog dialog = new ApplyCommDialog(activity).setTitleText("标题").setContentText1("内容").setCancelText(null).setConfirmText("好");
        dialog.show();
        assertEquals("标题", text(dialog, R.id.title_text));
        assertEquals("内容", text(dialog, R.id.content_text));
        assertEquals("好", text(dialog, R.id.confirm_button));
        assertEquals(View.GONE, dialog.findViewById(R.id.cancel_button).getVisibility());
        dialog.setCancelText("取消");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.cancel_button).getVisibility());
        tap(dialog.findViewById(R.id.cancel_button));
        assertFalse(dialog.isShowing());

        boolean[] confirmed = {false};
        // With a confirm listener, confirming runs the listener and leaves the dialog open.
        ApplyCommDialog listened = new ApplyCommDialog(activity).setConfirmClickListener(d -> confirmed[0] = true);
        listened.show();
        tap(listened.findViewById(R.id.confirm_button));
        assertTrue(confirmed[0] && listened.isShowing());

        ApplyCommDialog plain = new ApplyCommDialog(activity);
        plain.show();
        // Without a listener, confirm closes the dialog. idleFor lets delayed main-looper work of
        // up to one second run before the check.
        tap(plain.findViewById(R.id.confirm_button));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(plain.isShowing());
        // Showing the dialog again must give a visible content view and a window alpha of 1, so a
        // reused dialog is not left hidden or faded.
        plain.show();
        assertEquals(View.VISIBLE, plain.findViewById(android.R.id.content).getVisibility());
        assertEquals(1f, plain.getWindow().getAttributes().alpha, 0f);
    }
}
