package com.cyterex.uilib.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gives a list an edge effect when it is pulled past either end.
 */
public class OverScrollDecoratorHelper {

    /**
     * The edge glow follows the list's own scroll direction, so vertical (0) and horizontal (1)
     * lists are set up the same way.
     */
    public static void setUpOverScroll(RecyclerView recyclerView, int orientation) {
        recyclerView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }
}
