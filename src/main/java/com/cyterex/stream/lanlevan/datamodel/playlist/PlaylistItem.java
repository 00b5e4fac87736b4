package com.cyterex.stream.lanlevan.datamodel.playlist;

/**
 * A YouTube playlist resource, one item of a playlists page.
 */
public class PlaylistItem {
    private String id;
    private PlaylistSnippet snippet;

    public String getId() {
        return id;
    }

    public PlaylistSnippet getSnippet() {
        return snippet;
    }
}
