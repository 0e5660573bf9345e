/*
 * A WebView that carries a thin progress bar as a child view and forwards scroll changes to one
 * optional listener. The bar starts hidden, and only callers show or hide it.
 */
package com.talvedor.sample.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.talvedor.sample.app.utils.AppUtils;
import com.tencent.smtt.sdk.WebView;

/**
 * X5内核网页：加载时顶部显示进度条，滚动时回调监听
 */
public class X5WebView extends WebView {
    private final ProgressBar mProgressBar;
    private OnScrollChanged mOnScrollChanged;

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Indeterminate, because no progress value is ever set.
        mProgressBar.setIndeterminate(true);
        mProgressBar.setVisibility(GONE);
        // Height is 3 dp, for example 8 px at density 2.75. As a child of the web view, the bar
        // sits over the top of the page.
        addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, AppUtils.dip2px(context, 3)));
    }

    public void showProgress() {
        mProgressBar.setVisibility(VISIBLE);
    }

    public void hideProgress() {
        mProgressBar.setVisibility(GONE);
    }

    public void setOnScrollChanged(OnScrollChanged onScrollChanged) {
        mOnScrollChanged = onScrollChanged;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first, so the web view's own scroll handling finishes before the listener
        // gets the new and old offsets.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChanged != null) {
            mOnScrollChanged.onScroll(l, t, oldl, oldt);
        }
    }

    public interface OnScrollChanged {
        void onScroll(int l, int t, int oldl, int oldt);
    }
}
