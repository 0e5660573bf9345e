// Stand-in for SmartRefreshLayout (not on Maven Central), with the members the app calls. A downward
// pull past a threshold, while refresh is enabled, shows the header and calls the listener.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private View mHeader;
    private OnRefreshListener mListener;
    private boolean mEnableRefresh = true;
    private float mDownY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout setRefreshHeader(ClassicsHeader header) {
        mHeader = header;
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    /** Load more: this stand-in has none, so there is nothing to switch. */
    public SmartRefreshLayout setEnableLoadMore(boolean enable) {
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
        return this;
    }

    public SmartRefreshLayout finishRefresh() {
        if (mHeader != null) {
            mHeader.setVisibility(GONE);
        }
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        }
        // Intercepts any downward move past touch slop, wherever the child is scrolled; the
        // library also requires that its content cannot scroll further up.
        return mEnableRefresh && ev.getY() - mDownY > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Refresh fires only on release, over 60 dp below the press, and just shows the header;
        // the library's header follows the drag.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && mEnableRefresh && mListener != null
                && ev.getY() - mDownY > getResources().getDisplayMetrics().density * 60) {
            if (mHeader != null) {
                mHeader.setVisibility(VISIBLE);
            }
            mListener.onRefresh(this);
        }
        return true;
    }
}
