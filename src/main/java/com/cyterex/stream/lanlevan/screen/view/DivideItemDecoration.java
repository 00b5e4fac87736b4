/*
 * getItemOffsets reserves a strip of the divider's height above or below list rows, and onDraw
 * paints the divider into those same strips, so both methods must apply the same position rules.
 * The constructor fixes the strip height once from the drawable. Rows the list cannot place at an
 * adapter position get neither space nor a line.
 */
package com.cyterex.stream.lanlevan.screen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlevan.youtubestream.R;

/**
 * Horizontal divider lines between the rows of a vertical list. showFirstDivider adds a line above
 * the first row, showLastDivider one below the last row. A null divider draws a 1px line in
 * colorControlGrey.
 */
public class DivideItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;
    private int mHeight;
    private boolean mShowFirstDivider;
    private boolean mShowLastDivider;

    public DivideItemDecoration(Context context, Drawable divider, boolean showFirstDivider,
                                boolean showLastDivider) {
        if (divider == null) {
            divider = new ColorDrawable(ContextCompat.getColor(context, R.color.colorControlGrey));
        }
        this.mDivider = divider;
        // A ColorDrawable has no intrinsic height, so it becomes a 1px line.
        this.mHeight = divider.getIntrinsicHeight() > 0 ? divider.getIntrinsicHeight() : 1;
        this.mShowFirstDivider = showFirstDivider;
        this.mShowLastDivider = showLastDivider;
    }

    /**
     * Space is reserved before layout, so the rows are pushed apart by the divider height and
     * nothing is drawn over their content.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view that is being removed or is not yet bound has no adapter position, so it is left
        // without offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (position == 0 && mShowFirstDivider) {
            outRect.top = mHeight;
        }
        // With 5 items, positions 0 to 3 always get bottom space and position 4 gets it only when
        // showLastDivider is set.
        if (position < state.getItemCount() - 1 || mShowLastDivider) {
            outRect.bottom = mHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The lines span the list's inner width, so they respect its left and right padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int itemCount = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding the row's vertical translation keeps the lines attached to rows while item
            // animations move them.
            int translation = Math.round(child.getTranslationY());
            if (position == 0 && mShowFirstDivider) {
                // The top line ends where the row's top margin begins, filling the strip that
                // getItemOffsets put above position 0.
                int bottom = child.getTop() - params.topMargin + translation;
                mDivider.setBounds(left, bottom - mHeight, right, bottom);
                mDivider.draw(c);
            }
            if (position < itemCount - 1 || mShowLastDivider) {
                // The bottom line starts below the row's bottom margin, inside the strip reserved
                // under the row.
                int top = child.getBottom() + params.bottomMargin + translation;
                mDivider.setBounds(left, top, right, top + mHeight);
                mDivider.draw(c);
            }
        }
    }
}
