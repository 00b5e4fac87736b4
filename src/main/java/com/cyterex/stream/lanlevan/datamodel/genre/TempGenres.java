package com.cyterex.stream.lanlevan.datamodel.genre;

import com.cyterex.stream.lanlevan.datamodel.playlist.PlaylistSnippet;

import java.util.ArrayList;

/**
 * Genres taken from a page of YouTube playlists (playlists?part=snippet): each item is one genre.
 */
public class TempGenres {
    private ArrayList<GenresBean> items;

    public ArrayList<GenresBean> getItems() {
        return items;
    }

    public static class GenresBean {
        private PlaylistSnippet snippet;

        public PlaylistSnippet getSnippet() {
            return snippet;
        }
    }
}
