package com.cyterex.stream.lanlevan.datamodel.playlist;

/**
 * A YouTube playlist as the app keeps it: stored in the database when synced, and selected when
 * it is stored.
 */
public class PlayList {
    private String id;
    private String title;
    private String description;
    private String thumbnail;
    private boolean selected;

    public PlayList(String id, String title, String description, String thumbnail) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.thumbnail = thumbnail;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
