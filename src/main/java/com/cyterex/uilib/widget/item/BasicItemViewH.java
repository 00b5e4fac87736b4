/*
 * Builds a setting row in code with no layout file. The constructor sizes the row by screen
 * density and adds two TextViews. fillData then copies one SettingData's strings into them, and
 * SettingView calls it once per row.
 */
package com.cyterex.uilib.widget.item;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterex.uilib.widget.entity.SettingData;

/**
 * Horizontal setting row: the title on the left, the subtitle on the right.
 */
public class BasicItemViewH extends LinearLayout {

    private TextView mTitle;
    private TextView mSubTitle;

    public BasicItemViewH(Context context) {
        this(context, null);
    }

    public BasicItemViewH(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Padding and minimum height are given in dp and turned into pixels here: at density 2.0,
        // 16 dp gives 32 px of padding and 56 dp gives a row at least 112 px tall.
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        setPadding(padding, padding, padding, padding);
        setMinimumHeight((int) (56 * density));

        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Width 0 with weight 1 makes the title take all the space the subtitle leaves, which
        // pushes the subtitle to the right edge.
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mSubTitle = new TextView(context);
        mSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(mSubTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void fillData(SettingData data) {
        mTitle.setText(data.getTitle());
        mSubTitle.setText(data.getSubTitle());
    }
}
