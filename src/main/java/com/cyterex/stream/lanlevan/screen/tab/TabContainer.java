package com.cyterex.stream.lanlevan.screen.tab;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyterex.support.v1.fragment.SupportFragment;
import com.lanlevan.youtubestream.R;

/**
 * One bottom-bar tab: an empty container whose child fragment manager holds the tab's own stack,
 * starting with the root screen from newRoot(). Screens started from there stay in this tab.
 */
abstract class TabContainer extends SupportFragment {

    abstract SupportFragment newRoot();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_tab_container, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After a restore, or when only the view was made again, the stack is already there.
        if (savedInstanceState == null
                && getChildFragmentManager().findFragmentById(R.id.fl_tab_container) == null) {
            loadRootFragment(R.id.fl_tab_container, newRoot());
        }
    }
}
