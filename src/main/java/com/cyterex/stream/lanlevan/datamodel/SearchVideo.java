package com.cyterex.stream.lanlevan.datamodel;

import java.util.List;

/**
 * A page of YouTube search results (search?part=snippet&type=video).
 */
public class SearchVideo {
    private String nextPageToken;
    private List<ItemsBean> items;

    /**
     * Null on the last page.
     */
    public String getNextPageToken() {
        return nextPageToken;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private IdBean id;
        private SnippetBean snippet;

        public IdBean getId() {
            return id;
        }

        public SnippetBean getSnippet() {
            return snippet;
        }

        public static class IdBean {
            private String videoId;

            public String getVideoId() {
                return videoId;
            }
        }

        /**
         * A video's snippet; the videos endpoint returns the same shape.
         */
        public static class SnippetBean {
            private String publishedAt;
            private String title;
            private String description;
            private Thumbnails thumbnails;
            private String channelTitle;

            public String getPublishedAt() {
                return publishedAt;
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public Thumbnails getThumbnails() {
                return thumbnails;
            }

            public String getChannelTitle() {
                return channelTitle;
            }
        }
    }
}
