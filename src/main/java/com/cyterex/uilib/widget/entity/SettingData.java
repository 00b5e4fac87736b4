/*
 * Plain holder for the two strings that BasicItemViewH.fillData copies into its row; both stay
 * null until set.
 */
package com.cyterex.uilib.widget.entity;

/**
 * Title and subtitle of one setting row.
 */
public class SettingData {

    private String title;
    private String subTitle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
