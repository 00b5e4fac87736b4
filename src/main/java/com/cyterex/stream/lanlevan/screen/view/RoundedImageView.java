/*
 * Clips the drawn image to a rounded rectangle. init converts the radius to pixels once,
 * onSizeChanged rebuilds the clip path for each new size, and onDraw draws the image through that
 * path.
 */
package com.cyterex.stream.lanlevan.screen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Image view clipped to rounded corners of a fixed 4dp radius.
 */
public class RoundedImageView extends AppCompatImageView {

    private static final float CORNER_RADIUS_DP = 4f;

    private final Path mClipPath = new Path();
    private final RectF mBounds = new RectF();
    private float mRadius;

    public RoundedImageView(Context context) {
        super(context);
        init();
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // At a density of 2.0 the radius becomes 8px.
        mRadius = CORNER_RADIUS_DP * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mBounds.set(0, 0, w, h);
        // The path is reset before the new rectangle is added; otherwise old outlines would stay
        // in the clip after a resize.
        mClipPath.reset();
        mClipPath.addRoundRect(mBounds, mRadius, mRadius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Restoring to the saved count removes the clip, so nothing drawn after the image is
        // clipped by it.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
