package com.cyterex.stream.lanlevan.datamodel;

import java.util.List;

/**
 * A page of a YouTube playlist's items (playlistItems?part=snippet).
 */
public class PlayListVideo {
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
        private SnippetBean snippet;

        public SnippetBean getSnippet() {
            return snippet;
        }

        public static class SnippetBean {
            private String publishedAt;
            private String title;
            private String description;
            private Thumbnails thumbnails;
            private String channelTitle;
            private ResourceIdBean resourceId;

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

            /**
             * The video this playlist item points to.
             */
            public ResourceIdBean getResourceId() {
                return resourceId;
            }

            public static class ResourceIdBean {
                private String videoId;

                public String getVideoId() {
                    return videoId;
                }
            }
        }
    }
}
