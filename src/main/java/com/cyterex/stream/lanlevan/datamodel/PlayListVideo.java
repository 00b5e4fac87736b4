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

        /**
         * A video's snippet with the video this playlist item points to.
         */
        public static class SnippetBean extends SearchVideo.ItemsBean.SnippetBean {
            private ResourceIdBean resourceId;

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
