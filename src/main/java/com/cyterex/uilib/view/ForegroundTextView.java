package com.cyterex.uilib.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Text view that may carry a foreground (android:foreground) over its text. The drawing is View's
 * own (API 23 and up), so this class adds nothing to it.
 */
public class ForegroundTextView extends AppCompatTextView {

    public ForegroundTextView(Context context) {
        super(context);
    }

    public ForegroundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
