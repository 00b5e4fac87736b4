package com.cyterex.stream.lanlevan.datamodel;

import com.cyterex.stream.lanlevan.datamodel.playlist.PlaylistSnippet;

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
         * A video's snippet: a playlist's snippet with its date and channel; the videos endpoint
         * returns the same shape.
         */
        public static class SnippetBean extends PlaylistSnippet {
            private String publishedAt;
            private String channelTitle;

            public String getPublishedAt() {
                return publishedAt;
            }

            public String getChannelTitle() {
                return channelTitle;
            }
        }
    }
}
