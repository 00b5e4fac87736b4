/*
 * Builds its icon and title views in code through init, which every constructor reaches.
 * applyColor recolors both views whenever setSelected runs, so the selection state and the color
 * stay in step. BottomBar.addItem assigns the tab position.
 */
package com.cyterex.stream.lanlevan.screen.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlevan.youtubestream.R;

/**
 * One bottom bar tab: an icon over a title. Selected tabs are drawn in bottom_tab_selected, the
 * others in bottom_tab_unselected.
 */
public class BottomBarTab extends LinearLayout {

    private ImageView mIcon;
    private TextView mTitle;
    /**
     * This stays -1 until a bar assigns the tab its index.
     */
    private int mTabPosition = -1;

    public BottomBarTab(Context context) {
        this(context, (AttributeSet) null);
    }

    public BottomBarTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Chains to the one-argument constructor, so the views exist before the icon and title are
     * set.
     */
    public BottomBarTab(Context context, int icon, String title) {
        this(context);
        mIcon.setImageResource(icon);
        mTitle.setText(title);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        // A 24dp icon; at a density of 3.0 this is 72px, and the cast drops any fractional pixel.
        int iconSize = (int) (24 * density);

        mIcon = new ImageView(context);
        addView(mIcon, new LayoutParams(iconSize, iconSize));

        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTitle.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Leaves a 2dp gap between the icon and the title.
        titleParams.topMargin = (int) (2 * density);
        addView(mTitle, titleParams);

        // A new tab shows the unselected color until setSelected(true) is called.
        applyColor(false);
    }

    @Override
    public void setSelected(boolean selected) {
        // super runs first, so the view's selected state changes together with its color.
        super.setSelected(selected);
        applyColor(selected);
    }

    private void applyColor(boolean selected) {
        int color = ContextCompat.getColor(getContext(),
                selected ? R.color.bottom_tab_selected : R.color.bottom_tab_unselected);
        // The color filter tints the icon's pixels, so one icon resource serves both states.
        mIcon.setColorFilter(color);
        mTitle.setTextColor(color);
    }

    public void setTabPosition(int position) {
        this.mTabPosition = position;
    }

    public int getTabPosition() {
        return mTabPosition;
    }
}
