/*
 * Example run. It launches SystemMessageActivity with a MAIN intent, as the launcher does, waits
 * until the message list has rows, then prints each row's texts joined with " | ".
 */
package com.talvedor.sample;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvedor.sample.mvp.ui.activity.SystemMessageActivity;

import org.junit.Test;

/**
 * The start example (mvn -q test -Dtest=Start): starts the job server stand-in, opens the launcher
 * screen as user 7 and prints its rows.
 */
public class Start extends ServerTest {

    @Test
    public void start() throws Exception {
        Activity activity = launch(SystemMessageActivity.class, new Intent(Intent.ACTION_MAIN));
        RecyclerView list = activity.findViewById(R.id.ry_list);
        // The list fills only after the server's reply reaches the main looper, so the test must
        // wait before reading it.
        until(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            StringBuilder line = new StringBuilder();
            for (int j = 0; j < row.getChildCount(); j++) {
                // Assumes every direct child of a row is a TextView; any other view would throw
                // ClassCastException.
                line.append(j == 0 ? "" : " | ").append(((TextView) row.getChildAt(j)).getText());
            }
            System.out.println(line);
        }
    }
}
