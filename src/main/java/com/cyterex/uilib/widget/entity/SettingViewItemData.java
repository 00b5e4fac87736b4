package com.cyterex.uilib.widget.entity;

import com.cyterex.uilib.widget.item.BasicItemViewH;

/**
 * One SettingView entry: the data and the row view that shows it.
 */
public class SettingViewItemData {

    private SettingData data;
    private BasicItemViewH itemView;

    public SettingData getData() {
        return data;
    }

    public void setData(SettingData data) {
        this.data = data;
    }

    public BasicItemViewH getItemView() {
        return itemView;
    }

    public void setItemView(BasicItemViewH itemView) {
        this.itemView = itemView;
    }
}
