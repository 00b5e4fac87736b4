package com.cyterex.stream.lanlevan.screen.fragment;

import com.cyterex.stream.lanlevan.datamodel.playlist.PlayList;

/**
 * A synced playlist's videos: the playlist screen opened with the id and title of a PlayList kept
 * in the local database.
 */
public class UserPlayListFragment extends PlayListFragment {

    public static UserPlayListFragment newInstance(PlayList playList) {
        UserPlayListFragment fragment = new UserPlayListFragment();
        fragment.setArguments(createArgs(playList.getId(), playList.getTitle()));
        return fragment;
    }
}
