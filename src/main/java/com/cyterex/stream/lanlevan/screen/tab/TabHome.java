package com.cyterex.stream.lanlevan.screen.tab;

import android.os.Bundle;

import com.cyterex.stream.lanlevan.screen.fragment.TrendingFragment;
import com.cyterex.support.v1.fragment.SupportFragment;

/**
 * The Trending tab; its root is the chart and channels screen.
 */
public class TabHome extends TabContainer {

    public static TabHome newInstance() {
        Bundle args = new Bundle();
        TabHome fragment = new TabHome();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    SupportFragment newRoot() {
        return TrendingFragment.newInstance();
    }
}
