/*
 * Wraps a content view in a FrameLayout and swaps that frame's single child between the content
 * and freshly inflated empty, error, network-error and loading layouts. Callers place
 * getRootLayout() in the hierarchy instead of the content view. Each show removes all children
 * first, so exactly one state is visible. Clicking a status layout's retry view swaps in the
 * loading layout and then runs the retry listener, which leads back to one of the show methods.
 */
package com.talvedor.sample.app.manager.status;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 状态布局管理：在内容、空数据、错误、网络错误、加载中布局之间切换；点击重试id时显示加载中并回调
 */
public class StatusLayoutManager {
    private final Builder mBuilder;
    private final FrameLayout mRootLayout;
    private Runnable mOnRetryListener;

    private StatusLayoutManager(Builder builder) {
        mBuilder = builder;
        // The frame uses the Builder's context. contentInflateView must be called before build,
        // because the content view is added here.
        mRootLayout = new FrameLayout(builder.context);
        // The content view starts as the only child, so content shows until a status method is
        // called.
        mRootLayout.addView(builder.contentView);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public View getRootLayout() {
        return mRootLayout;
    }

    public void setOnRetryListener(Runnable onRetryListener) {
        mOnRetryListener = onRetryListener;
    }

    public void showContent() {
        // Reattaches the same content view instance instead of inflating a new one.
        show(mBuilder.contentView);
    }

    public void showEmptyData() {
        showStatus(mBuilder.emptyDataLayoutId, mBuilder.emptyDataRetryViewId);
    }

    public void showError() {
        showStatus(mBuilder.errorLayoutId, mBuilder.errorRetryViewId);
    }

    public void showNetWorkError() {
        showStatus(mBuilder.netWorkErrorLayoutId, mBuilder.netWorkErrorRetryViewId);
    }

    private void showStatus(int layoutId, int retryViewId) {
        // A new status view is inflated on every call. attachToRoot is false because show adds it,
        // and the root supplies its layout params.
        View status = LayoutInflater.from(mRootLayout.getContext()).inflate(layoutId, mRootLayout, false);
        // The retry id must exist in that layout, because the click listener is set on it
        // directly.
        status.findViewById(retryViewId).setOnClickListener(v -> {
            // Loading is shown before the listener runs, so a listener that ends with a show call
            // replaces the loading view.
            show(LayoutInflater.from(mRootLayout.getContext()).inflate(mBuilder.loadingLayoutId, mRootLayout, false));
            if (mOnRetryListener != null) {
                mOnRetryListener.run();
            }
        });
        show(status);
    }

    private void show(View view) {
        // This also detaches the content view, which mBuilder still holds for showContent.
        mRootLayout.removeAllViews();
        mRootLayout.addView(view);
    }

    /**
     * Collects the content view and the layout and retry-view resource ids, with each setter
     * returning the builder for chaining. build passes the builder itself to the manager, which
     * reads its fields on every show call.
     */
    public static class Builder {
        private final Context context;
        private View contentView;
        private int emptyDataLayoutId;
        private int emptyDataRetryViewId;
        private int errorLayoutId;
        private int errorRetryViewId;
        private int netWorkErrorLayoutId;
        private int netWorkErrorRetryViewId;
        private int loadingLayoutId;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder contentInflateView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder emptyDataView(int layoutId) {
            this.emptyDataLayoutId = layoutId;
            return this;
        }

        public Builder emptyDataRetryViewId(int viewId) {
            this.emptyDataRetryViewId = viewId;
            return this;
        }

        public Builder errorView(int layoutId) {
            this.errorLayoutId = layoutId;
            return this;
        }

        public Builder errorRetryViewId(int viewId) {
            this.errorRetryViewId = viewId;
            return this;
        }

        public Builder netWorkErrorView(int layoutId) {
            this.netWorkErrorLayoutId = layoutId;
            return this;
        }

        public Builder netWorkErrorRetryViewId(int viewId) {
            this.netWorkErrorRetryViewId = viewId;
            return this;
        }

        public Builder loadingView(int layoutId) {
            this.loadingLayoutId = layoutId;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
