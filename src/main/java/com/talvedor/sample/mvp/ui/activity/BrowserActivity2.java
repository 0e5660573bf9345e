/*
 * Plain web page screen: it loads the url extra into a standard WebView with JavaScript on and
 * caching off. It copies each page title into the toolbar and hides the keyboard before a normal
 * back press.
 */
package com.talvedor.sample.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.talvedor.sample.R;
import com.talvedor.sample.app.manager.toolbar.ToolbarManager;
import com.talvedor.sample.app.utils.AppUtils;

public class BrowserActivity2 extends AppCompatActivity{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser2);
        WebView webView = findViewById(R.id.webView);
        // Every load bypasses the cache, so pages always come from the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebChromeClient(webChromeClient);

        webView.getSettings().setJavaScriptEnabled(true);
        if(getIntent()!=null){
            String url = getIntent().getStringExtra("url");
            // Without a url extra the view stays blank, but the toolbar is still set up.
            if(url!=null){
                webView.loadUrl(url);
            }
        }
        setupToolbar();

    }
    WebChromeClient webChromeClient = new WebChromeClient(){
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The toolbar title view is looked up on every title change rather than kept in a
            // field.
            TextView viewById = findViewById(R.id.toolbar_title);
            viewById.setText(title);
        }


    };
    protected void setupToolbar() {
        View toolbarView = findViewById(R.id.toolbar);
        View line = findViewById(R.id.v_line);
        // Without a toolbar view the rest of the setup, including the back button, is skipped.
        if (toolbarView == null) return;

        setSupportActionBar((Toolbar) toolbarView);

        if (getSupportActionBar() != null) {
          // The action bar's own title is hidden because the custom toolbar_title view shows the
          // text.
          getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // optional
        if (!TextUtils.isEmpty(getTitle())) {
            findViewById(R.id.toolbar_title).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.toolbar_title)).setText(getTitle());
        }

        // optional
        if (findViewById(R.id.toolbar_back) != null) {
            findViewById(R.id.toolbar_back).setVisibility(View.VISIBLE);
            // The back arrow goes through onBackClicked so the keyboard is closed first.
            findViewById(R.id.toolbar_back).setOnClickListener(v -> onBackClicked(v));
        }
        ToolbarManager.create(this,toolbarView);
        line.setVisibility(View.GONE);
    }
    private void onBackClicked(View v) {
        AppUtils.hideSoftKeyboard(this);
        // Normal back handling; on the first page this closes the screen rather than stepping back
        // in web history.
        onBackPressed();
    }
}
