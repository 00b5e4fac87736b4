package com.cyterex.stream.lanlevan.datamodel;

/**
 * The "thumbnails" object of a YouTube snippet: the medium and high images.
 */
public class Thumbnails {
    private Thumbnail medium;
    private Thumbnail high;

    public Thumbnail getMedium() {
        return medium;
    }

    public Thumbnail getHigh() {
        return high;
    }

    public static class Thumbnail {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
