package com.cyterex.stream.lanlevan.screen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Indeterminate spinner shown while a list loads. smoothToShow makes it visible at once and fades
 * it in; smoothToHide removes it at once (GONE), so the end state holds even when no animation
 * frame runs.
 */
public class LoadingView extends ProgressBar {

    private static final int FADE_DURATION = 300;

    public LoadingView(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    /**
     * Calling it again while already visible only finishes the fade to full alpha.
     */
    public void smoothToShow() {
        animate().cancel();
        if (getVisibility() != VISIBLE) {
            setAlpha(0f);
            setVisibility(VISIBLE);
        }
        animate().alpha(1f).setDuration(FADE_DURATION).start();
    }

    public void smoothToHide() {
        animate().cancel();
        setVisibility(GONE);
        setAlpha(1f);
    }
}
