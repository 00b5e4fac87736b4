package com.cyterex.stream.lanlevan.basefragment;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * Base adapter of the app's lists. It keeps the context and, while enabled, lets each bound row
 * fade in and slide up. With firstOnly set (the default) a position is animated only the first
 * time it is shown; subclasses call super.onBindViewHolder(holder, position) to get it.
 */
public abstract class AbsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    /**
     * Start offset of the slide, in dp.
     */
    private static final int SLIDE_OFFSET_DP = 24;

    private Context mContext;
    private int mDuration = 300;
    private Interpolator mInterpolator = new LinearInterpolator();
    private int mLastPosition = -1;
    private boolean isFirstOnly = true;
    private boolean isEnableAnim = true;

    public AbsRecyclerViewAdapter(Context context) {
        this.mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Runs the row animation. A row that is not animated gets its resting alpha and offset back,
     * since a recycled view may still carry them from an earlier animation.
     */
    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        View view = holder.itemView;
        if (isEnableAnim && (!isFirstOnly || position > mLastPosition)) {
            float offset = SLIDE_OFFSET_DP * view.getResources().getDisplayMetrics().density;
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f),
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, offset, 0f));
            // A recycled view may still be running the animation of its previous position.
            animator.setAutoCancel(true);
            animator.setDuration(mDuration);
            animator.setInterpolator(mInterpolator);
            animator.start();
            mLastPosition = Math.max(mLastPosition, position);
        } else {
            view.setAlpha(1f);
            view.setTranslationY(0f);
        }
    }

    public void enableAnim(boolean enable) {
        this.isEnableAnim = enable;
    }

    public boolean isEnableAnim() {
        return isEnableAnim;
    }

    /**
     * True animates each position only the first time it is bound; false animates every bind.
     */
    public void setFirstOnly(boolean firstOnly) {
        this.isFirstOnly = firstOnly;
    }

    public void setDuration(int duration) {
        this.mDuration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.mInterpolator = interpolator;
    }
}
