/*
 * Tests the message list that SystemMessageActivity builds from the job server's messages file. It
 * expects three rows, each with a title, content, formatted time and a hint chosen per message. A
 * tap reports the message as read, then either opens its link or shows a toast. An empty array
 * from the server shows the empty layout, and an unreachable server shows a timeout layout that
 * retries when tapped. Each test waits with until, because views change only after the server's
 * reply is handled on the main looper.
 */
package com.talvedor.sample.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talvedor.sample.R;
import com.talvedor.sample.ServerTest;
import com.talvedor.sample.app.utils.AppUtils;
import com.talvedor.sample.mvp.ui.activity.BrowserActivity;
import com.talvedor.sample.mvp.ui.activity.SystemMessageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SystemMessageFragmentTest extends ServerTest {

    private static Activity launch() {
        return launch(SystemMessageActivity.class, new Intent());
    }

    private static String text(RecyclerView list, int row, int id) {
        // row is a child index among the visible rows, not an adapter position.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void launcherShowsTheServersMessages() throws Exception {
        Activity activity = launch();
        RecyclerView list = activity.findViewById(R.id.ry_list);
        until(() -> list.getChildCount() == 3);
        assertEquals("报名成功通知", text(list, 0, R.id.tv_title));
        assertEquals("您报名的兼职已通过审核，请尽快联系招聘方。", text(list, 0, R.id.tv_content));
        // The time is compared through AppUtils.formatDate, so the test follows whatever zone and
        // format that method uses.
        assertEquals(AppUtils.formatDate(1797249600000L), text(list, 0, R.id.tv_time));
        assertEquals("查看详情", text(list, 0, R.id.tv_hint));
        // The hint depends on the message: row 1 gets an update hint and row 2 gets none.
        assertEquals("立即更新", text(list, 1, R.id.tv_hint));
        assertEquals("", text(list, 2, R.id.tv_hint));

        ((RecyclerView.Adapter) list.getAdapter()).onBindViewHolder(list.getChildViewHolder(list.getChildAt(0)), 2);
        // After row 0's holder is rebound with position 2's message, the row shows an empty hint
        // and a tap starts nothing. This shows that the click follows the bound message, not the
        // row index.
        assertEquals("", text(list, 0, R.id.tv_hint));
        list.getChildAt(0).performClick();
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
    }

    @Test
    public void tappingARowReportsItAndFollowsItsLink() throws Exception {
        Activity activity = launch();
        RecyclerView list = activity.findViewById(R.id.ry_list);
        until(() -> list.getChildCount() == 3);

        list.getChildAt(0).performClick();
        // The server records the read as "7/m1". The row's link then opens BrowserActivity with
        // the job url as its url extra.
        until(() -> server.reads.contains("7/m1"));
        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://jobs-h5.example#/yibangJobDetail?jid=1001", intent.getStringExtra("url"));

        list.getChildAt(1).performClick();
        until(() -> server.reads.contains("7/m2"));
        // The second message carries an update action, which shows a toast instead of opening a
        // page.
        assertEquals("请到应用商店更新～", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noMessagesShowsTheEmptyLayout() throws Exception {
        // The shared server is replaced by one on the same port that serves an empty JSON array,
        // so the fetch succeeds with no messages.
        server.stop();
        Path empty = Files.createTempFile("messages", ".json");
        Files.write(empty, "[]".getBytes());
        server = startServer(empty);
        Activity activity = launch();
        // ll_empty is found only once the empty layout is in place, so a non-null result is the
        // signal to stop waiting.
        until(() -> activity.findViewById(R.id.ll_empty) != null);
    }

    @Test
    public void unreachableServerShowsTimeoutThatRetries() throws Exception {
        // With no server on the port, the request fails and the timeout layout appears.
        server.stop();
        Activity activity = launch();
        until(() -> activity.findViewById(R.id.ll_timeout) != null);

        // The field is reassigned so that stopServer stops the restarted server after the test.
        server = startServer(Paths.get("stubs/jobserver/messages.json"));
        activity.findViewById(R.id.ll_timeout).performClick();
        // The list may not exist until the retry succeeds, so the test checks for null before it
        // counts the rows.
        until(() -> activity.findViewById(R.id.ry_list) != null
                && ((RecyclerView) activity.findViewById(R.id.ry_list)).getChildCount() == 3);
    }
}
