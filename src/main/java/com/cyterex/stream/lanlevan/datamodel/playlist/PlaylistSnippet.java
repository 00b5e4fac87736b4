package com.cyterex.stream.lanlevan.datamodel.playlist;

import com.cyterex.stream.lanlevan.datamodel.Thumbnails;

/**
 * The snippet of a YouTube playlist: title, description and thumbnails.
 */
public class PlaylistSnippet {
    private String title;
    private String description;
    private Thumbnails thumbnails;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Thumbnails getThumbnails() {
        return thumbnails;
    }
}
