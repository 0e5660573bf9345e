/*
 * Checks that BrowserActivity2 loads its url extra with JavaScript on and caching off, hides the
 * v_line divider and gives the status bar the toolbar's colour. It then feeds a page title through
 * the WebChromeClient and expects it in the toolbar title. Finally it taps back, which must finish
 * the activity.
 */
package com.talvedor.sample.mvp.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.talvedor.sample.R;
import com.talvedor.sample.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BrowserActivity2Test extends ServerTest {

    @Test
    public void loadsTheUrlShowsThePageTitleAndGoesBack() {
        BrowserActivity2 activity = launch(BrowserActivity2.class, new Intent().putExtra("url", "http://example.com/plain"));
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("http://example.com/plain", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals(WebSettings.LOAD_NO_CACHE, webView.getSettings().getCacheMode());
        assertEquals(View.GONE, activity.findViewById(R.id.v_line).getVisibility());
        // Assumes the toolbar background is a ColorDrawable; any other drawable makes the cast
        // throw.
        assertEquals(((ColorDrawable) activity.findViewById(R.id.toolbar).getBackground()).getColor(), activity.getWindow().getStatusBarColor());

        // Robolectric's WebView renders no real page, so the test calls the client itself to
        // report a title.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "页面标题");
        assertEquals("页面标题", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        activity.findViewById(R.id.toolbar_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
