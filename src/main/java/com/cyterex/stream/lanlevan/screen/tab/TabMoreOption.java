/*
 * Supplies the More tab. newInstance creates it with an empty argument bundle, and newRoot returns
 * a new MoreOptionFragment on each call for the container to use as its root.
 */
package com.cyterex.stream.lanlevan.screen.tab;

import android.os.Bundle;

import com.cyterex.stream.lanlevan.screen.fragment.MoreOptionFragment;
import com.cyterex.support.v1.fragment.SupportFragment;

/**
 * The More tab; its root is the settings screen.
 */
public class TabMoreOption extends TabContainer {

    public static TabMoreOption newInstance() {
        Bundle args = new Bundle();
        TabMoreOption fragment = new TabMoreOption();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    SupportFragment newRoot() {
        return MoreOptionFragment.newInstance();
    }
}
