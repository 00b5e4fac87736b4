package com.cyterex.uilib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.cyterex.uilib.widget.entity.SettingViewItemData;
import com.cyterex.uilib.widget.item.BasicItemViewH;

import java.util.List;

/**
 * Vertical list of setting rows: each entry's item view shows the entry's data.
 */
public class SettingView extends LinearLayout {

    public SettingView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public SettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Replaces the rows shown with one row per entry, in list order.
     */
    public void setAdapter(List<SettingViewItemData> list) {
        removeAllViews();
        for (SettingViewItemData item : list) {
            BasicItemViewH itemView = item.getItemView();
            itemView.fillData(item.getData());
            addView(itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
