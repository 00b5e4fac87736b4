package com.cyterex.stream.lanlevan.screen.tab;

import android.os.Bundle;

import com.cyterex.stream.lanlevan.screen.fragment.ExplorerFragment;
import com.cyterex.support.v1.fragment.SupportFragment;

/**
 * The Explorer tab; its root is the genres and video rows screen.
 */
public class TabExplorer extends TabContainer {

    public static TabExplorer newInstance() {
        Bundle args = new Bundle();
        TabExplorer fragment = new TabExplorer();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    SupportFragment newRoot() {
        return ExplorerFragment.newInstance();
    }
}
