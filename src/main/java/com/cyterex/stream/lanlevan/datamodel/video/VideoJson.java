/*
 * Parsed page of the YouTube videos endpoint. Each item pairs a video id, given here as a plain
 * string, with the same snippet shape that search results use.
 */
package com.cyterex.stream.lanlevan.datamodel.video;

import com.cyterex.stream.lanlevan.datamodel.SearchVideo;

import java.util.List;

/**
 * A YouTube videos page (videos?part=snippet&id=...).
 */
public class VideoJson {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String id;
        private SearchVideo.ItemsBean.SnippetBean snippet;

        public String getId() {
            return id;
        }

        public SearchVideo.ItemsBean.SnippetBean getSnippet() {
            return snippet;
        }
    }
}
