/*
 * Keeps the tabs in the order they are added. Each tab's position is its index, assigned when it
 * is added, and its click listener passes that index to selectTab. mCurrentPosition holds the
 * selected index; selectTab moves it and reports the change to the single listener.
 */
package com.cyterex.stream.lanlevan.screen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal bar of equally wide tabs. The first tab added starts selected without a callback;
 * tapping another tab moves the selection and reports it, tapping the selected one reports a
 * reselect.
 */
public class BottomBar extends LinearLayout {

    private List<BottomBarTab> mTabs = new ArrayList<>();
    private OnTabSelectedListener mListener;
    private int mCurrentPosition = 0;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomBar addItem(final BottomBarTab tab) {
        // The position is the list size before the add, so the first tab gets 0 and the second
        // gets 1.
        tab.setTabPosition(mTabs.size());
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(tab.getTabPosition());
            }
        });
        // Zero width with weight 1 gives every tab an equal share of the bar's width.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        mTabs.add(tab);
        if (mTabs.size() == 1) {
            mCurrentPosition = 0;
            tab.setSelected(true);
        }
        return this;
    }

    /**
     * The selection moves before the listener hears of it.
     */
    private void selectTab(int position) {
        if (position == mCurrentPosition) {
            if (mListener != null) {
                mListener.onTabReselected(position);
            }
            return;
        }
        // The old tab is deselected and the new one selected before the listener is called. The
        // listener then gets onTabUnselected for the old index before onTabSelected with the new
        // and old indexes.
        int prePosition = mCurrentPosition;
        mTabs.get(prePosition).setSelected(false);
        mTabs.get(position).setSelected(true);
        mCurrentPosition = position;
        if (mListener != null) {
            mListener.onTabUnselected(prePosition);
            mListener.onTabSelected(position, prePosition);
        }
    }

    /**
     * This replaces any earlier listener. Passing null silences all three callbacks.
     */
    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.mListener = listener;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
