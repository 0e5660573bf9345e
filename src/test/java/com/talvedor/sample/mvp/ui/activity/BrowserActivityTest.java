/*
 * Drives BrowserActivity through its intent extras, its WebView clients and the job server. The
 * static helpers start the activity with a url and a title, reach the WebView behind mWebView and
 * read toolbar texts; ContactDialogsTest reuses them. The tests act as the page by calling the
 * WebChromeClient, the WebViewClient and the "common" JavaScript interface directly, then read
 * what the shadow WebView last loaded. For job urls, the server's collects set is keyed
 * "user/job". The tests seed it to set the collected state and read it back to see what the
 * activity sent.
 */
package com.talvedor.sample.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvedor.sample.R;
import com.talvedor.sample.ServerTest;
import com.talvedor.sample.app.global.SampleJavascript;
import com.talvedor.sample.app.utils.LogUtils;

import org.junit.Test;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BrowserActivityTest extends ServerTest {
    /**
     * A job-detail url with jid 1001. With user 7 signed in, its server key is "7/1001". The tests
     * expect the ly_suspension bar for this url and not for plain pages.
     */
    public static final String JOB = "http://jobs-h5.example#/yibangJobDetail?jid=1001";

    public static BrowserActivity start(String url, String title) {
        return launch(BrowserActivity.class, new Intent().putExtra(BrowserActivity.URL, url).putExtra(BrowserActivity.TITLE, title));
    }

    public static WebView page(BrowserActivity activity) {
        // The cast assumes that mWebView's getView returns an android WebView.
        return (WebView) activity.mWebView.getView();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void opensAPageWithItsTitles() throws Exception {
        // The title extra shows first, and a title that the page reports later replaces it.
        BrowserActivity activity = start("http://example.com/a", "招聘");
        assertEquals("http://example.com/a", shadowOf(page(activity)).getLastLoadedUrl());
        assertEquals("招聘", text(activity, R.id.toolbar_title));
        shadowOf(page(activity)).getWebChromeClient().onReceivedTitle(page(activity), "页面标题");
        assertEquals("页面标题", text(activity, R.id.toolbar_title));
        assertEquals(View.GONE, activity.findViewById(R.id.ly_suspension).getVisibility());

        // With a null title extra, the toolbar still gets a title derived from this qualification
        // url.
        assertEquals("资质", text(start("http://info-h5.example/#/qualification", null), R.id.toolbar_title));
        // An empty url is expected to end in the load-failure toast.
        start("", null);
        assertEquals("网页加载失败", ShadowToast.getTextOfLatestToast());
    }
    @Test
    public void jobPageIsRebuiltAndShowsTheServersStatus() throws Exception {
        // Seeds the server so that user 7 already has job 1001 collected when the activity asks.
        server.collects.add("7/1001");
        BrowserActivity activity = start(JOB, null);
        String loaded = shadowOf(page(activity)).getLastLoadedUrl();
        // The job url is rebuilt with channel, device and user parameters. imei may be anything,
        // uuid must be 36 hex or dash characters, and uid comes from the stored user id 7. Dots
        // and the question mark are escaped so they match literally.
        assertTrue(loaded, loaded.matches("http://jobs-h5\\.example#/yibangJobDetail\\?jid=1001&channelid=official&title="
                + "&os=android&imei=.*&idfa=&uuid=[0-9a-f-]{36}&appVersion=1\\.0&appid=5&age=&uid=7"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ly_suspension).getVisibility());
        // The collected label and the star icon change only once the server's status reply is
        // handled, hence the wait.
        until(() -> text(activity, R.id.tv_collection).equals("已收藏"));
        assertEquals(R.drawable.ic_star_sel, star(activity));
        // 7/1001 is not in server.applies, so the apply button keeps its not-yet-applied label.
        assertEquals("确认报名", text(activity, R.id.tv_apply));
        // Opening a job page first logs a line under LogUtils.TAG that starts with the event name
        // and is followed by a JSON object.
        assertTrue(ShadowLog.getLogsForTag(LogUtils.TAG).get(0).msg.startsWith("android-zhaitu-job-view {"));
    }

    static int star(BrowserActivity activity) {
        // getCreatedFromResId tells which drawable resource the star was last set from, so the
        // test can compare it with R.drawable ids.
        return shadowOf(((ImageView) activity.findViewById(R.id.iv_start)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void collectionTogglesOnTheServer() throws Exception {
        server.collects.add("7/1001");
        BrowserActivity activity = start(JOB, null);
        until(() -> text(activity, R.id.tv_collection).equals("已收藏"));

        // The first tap removes 7/1001 on the server and shows the cancel toast. The label changes
        // only after the reply arrives, so the test waits.
        activity.findViewById(R.id.rl_collection).performClick();
        until(() -> text(activity, R.id.tv_collection).equals("收藏"));
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_star_nor, star(activity));
        // Checks the server's own set, which proves the request reached it and not just that the
        // label changed.
        assertFalse(server.collects.contains("7/1001"));

        // The second tap adds 7/1001 back, so the label, the toast and the server set return to
        // the collected state.
        activity.findViewById(R.id.rl_collection).performClick();
        until(() -> text(activity, R.id.tv_collection).equals("已收藏"));
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
        assertTrue(server.collects.contains("7/1001"));
    }

    @Test
    public void backGoesBackInThePageThenCloses() {
        BrowserActivity activity = start("http://example.com/a", null);
        // With page history, the back button steps the WebView back once and leaves the activity
        // open.
        shadowOf(page(activity)).setCanGoBack(true);
        activity.findViewById(R.id.toolbar_back).performClick();
        assertEquals(1, shadowOf(page(activity)).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        shadowOf(page(activity)).setCanGoBack(false);
        // Without history, the hardware back key finishes the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());

        BrowserActivity other = start("http://example.com/a", null);
        // toolbar_left_text closes the page and sets RESULT_OK for the caller.
        other.findViewById(R.id.toolbar_left_text).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(other).getResultCode());
        assertTrue(other.isFinishing());
    }

    @Test
    public void pullReloadsThePageOnlyAtItsTop() {
        BrowserActivity activity = start("http://example.com/a", null);
        ((SampleJavascript) shadowOf(page(activity)).getJavascriptInterface("common")).loadWebPageUrl("http://example.com/b");
        // The page has asked, through the "common" interface, to load b. Idling runs any work that
        // the interface posted to the main looper, so b is the last loaded url before the pulls.
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolled 200 px down, a pull must not reload, so the last loaded url stays b.
        page(activity).scrollTo(0, 200);
        pull(activity);
        assertEquals("http://example.com/b", shadowOf(page(activity)).getLastLoadedUrl());

        page(activity).scrollTo(0, 0);
        pull(activity);
        // At the top, the pull reloads. The assertion expects the original url a to load again,
        // not b.
        assertEquals("http://example.com/a", shadowOf(page(activity)).getLastLoadedUrl());
    }

    static void pull(BrowserActivity activity) {
        // Sends a press at y 10, then a move and a release at y 400, all at x 100 with one
        // timestamp. Whether the layout takes the gesture through interception or directly, it
        // records the press at 10, so the release is 390 px below it. That is well past the stub's
        // 60 dp threshold, which is 60 px at Robolectric's default density of 1.
        View layout = activity.findViewById(R.id.sw_layout);
        long time = SystemClock.uptimeMillis();
        for (int[] event : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time, event[0], 100, event[1], 0));
        }
    }

    @Test
    public void appLinksOpenTheirAppsOtherLinksLoadInPlace() {
        BrowserActivity activity = start("http://example.com/a", null);
        WebViewClient client = shadowOf(page(activity)).getWebViewClient();
        // Links with the weixin and mqq schemes are expected to start an activity in those apps'
        // packages instead of loading in the WebView.
        client.shouldOverrideUrlLoading(page(activity), "weixin://dl/chat");
        assertEquals("com.tencent.mm", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        client.shouldOverrideUrlLoading(page(activity), "mqq://im/chat");
        assertEquals("com.tencent.mobileqq", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        // An http link loads in the same WebView.
        client.shouldOverrideUrlLoading(page(activity), "http://example.com/c");
        assertEquals("http://example.com/c", shadowOf(page(activity)).getLastLoadedUrl());
    }

    @Test
    public void fileChooserHandsThePickedImageToThePage() {
        BrowserActivity activity = start("http://example.com/a", null);
        // A one-slot array lets the lambda store the uris that the activity hands back.
        Uri[][] picked = new Uri[1][];
        // FileChooserParams is null here, and the activity is still expected to open an
        // ACTION_CHOOSER for a result.
        shadowOf(page(activity)).getWebChromeClient().onShowFileChooser(page(activity), uris -> picked[0] = uris, null);
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Uri image = Uri.parse("content://media/external/images/media/1");
        // The picked image arrives as the result's data and must reach the page callback as a
        // one-element array.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(image));
        assertArrayEquals(new Uri[]{image}, picked[0]);
    }

    @Test
    public void pickedPhoneContactGoesBackToThePage() {
        BrowserActivity activity = start("http://example.com/a", null);
        SampleJavascript common = (SampleJavascript) shadowOf(page(activity)).getJavascriptInterface("common");
        // After a link to another host, selectContact opens no picker. After a link back on
        // example.com, the starting host, it opens one.
        shadowOf(page(activity)).getWebViewClient().shouldOverrideUrlLoading(page(activity), "http://other.example/x");
        common.selectContact();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        shadowOf(page(activity)).getWebViewClient().shouldOverrideUrlLoading(page(activity), "http://example.com/b");
        common.selectContact();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BrowserActivity.CONTACT_RESPONSE_CODE, picker.requestCode);

        Uri contact = Uri.parse("content://com.android.contacts/data/phones/1");
        // The fake cursor answers for the picked contact uri. Column 0 is read as the name and any
        // other column as the number, and close does nothing.
        shadowOf(activity.getContentResolver()).setCursor(contact, new BaseCursor() {
            public boolean moveToFirst() {
                return true;
            }

            public String getString(int column) {
                return column == 0 ? "张三" : "13800000000";
            }

            public void close() {
            }
        });
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(contact));
        // The contact goes back to the page as a javascript: url that calls setContact with the
        // name and number as quoted strings.
        assertEquals("javascript:setContact(\"张三\",\"13800000000\")", shadowOf(page(activity)).getLastLoadedUrl());
    }
}
