package com.cyterex.stream.lanlevan.basefragment;

import android.support.v7.widget.Toolbar;
import android.view.View;

import com.lanlevan.youtubestream.R;

/**
 * Base of the screens started over a tab root; their toolbar gets a back arrow that pops them.
 */
public abstract class AbsSwipeBackFragment extends AbsFragment {

    protected void initToolbarBack(Toolbar toolbar) {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
    }
}
