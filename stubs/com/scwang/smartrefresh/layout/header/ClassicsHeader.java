// Stand-in for SmartRefreshLayout's ClassicsHeader: the two lines shown above the content while it
// refreshes, with the text sizes the app sets.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Its texts stay fixed and it shows no icons, unlike the library's header, which changes its title
 * with each refresh state.
 */
public class ClassicsHeader extends LinearLayout {
    private final TextView mTitle;
    private final TextView mTime;

    public ClassicsHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        mTitle = new TextView(context);
        mTitle.setText("正在刷新...");
        mTime = new TextView(context);
        mTime.setText("上次更新");
        addView(mTitle);
        addView(mTime);
    }

    public ClassicsHeader setTextSizeTime(float size) {
        mTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        return this;
    }

    public ClassicsHeader setTextSizeTitle(float size) {
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        return this;
    }
}
