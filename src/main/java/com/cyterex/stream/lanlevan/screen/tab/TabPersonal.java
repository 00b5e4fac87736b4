package com.cyterex.stream.lanlevan.screen.tab;

import android.os.Bundle;

import com.cyterex.stream.lanlevan.screen.fragment.PersonalFragment;
import com.cyterex.support.v1.fragment.SupportFragment;

/**
 * The My video tab; its root is the favourites and synced playlists screen.
 */
public class TabPersonal extends TabContainer {

    public static TabPersonal newInstance() {
        Bundle args = new Bundle();
        TabPersonal fragment = new TabPersonal();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    SupportFragment newRoot() {
        return PersonalFragment.newInstance();
    }
}
