// Stand-in for SmartRefreshLayout's ClassicsHeader: the two lines shown above the content while it
// refreshes, with the text sizes the app sets (c: the hint line, f: the title line).
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ClassicsHeader extends LinearLayout {
    private final TextView mTitle;
    private final TextView mHint;

    public ClassicsHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        mTitle = new TextView(context);
        mTitle.setText("正在刷新...");
        mHint = new TextView(context);
        mHint.setText("下拉可以刷新");
        addView(mTitle);
        addView(mHint);
    }

    public ClassicsHeader c(float size) {
        mHint.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        return this;
    }

    public ClassicsHeader f(float size) {
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        return this;
    }
}
