package com.cyterex.uilib.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Image view that may carry a foreground (android:foreground, e.g. a ripple) over its image. The
 * drawing is View's own (API 23 and up), so this class adds nothing to it.
 */
public class ForegroundImageView extends AppCompatImageView {

    public ForegroundImageView(Context context) {
        super(context);
    }

    public ForegroundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
