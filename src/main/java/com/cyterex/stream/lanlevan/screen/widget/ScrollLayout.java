package com.cyterex.stream.lanlevan.screen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Linear layout that keeps, through its helper, the scrollable view it wraps.
 */
public class ScrollLayout extends LinearLayout {

    private ScrollableHelper mHelper = new ScrollableHelper();

    public ScrollLayout(Context context) {
        super(context);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollableHelper getHelper() {
        return mHelper;
    }

    /**
     * Holds the scrollable container currently shown in the layout.
     */
    public static class ScrollableHelper {

        private View mScrollableView;

        public void setCurrentScrollableContainer(View scrollableView) {
            this.mScrollableView = scrollableView;
        }
    }
}
