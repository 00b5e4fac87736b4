/*
 * Holds one video row, built from a favourites row, a search page or a playlist page, and passed
 * between components as a Parcelable. Real videos use the full constructor and keep the type
 * "video". The single-argument constructor makes marker rows whose strings stay null and whose stt
 * is 0. Parcel reading and writing follow one fixed field order. The getListFromResource overloads
 * turn a parsed API page into beans ranked from 1 through fromSnippet.
 */
package com.cyterex.stream.lanlevan.datamodel.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyterex.stream.lanlevan.datamodel.PlayListVideo;
import com.cyterex.stream.lanlevan.datamodel.SearchVideo;

import java.util.ArrayList;
import java.util.List;

/**
 * One video row of the app's lists and play queue. VideoBean("load") is the loading row that
 * lists show while the next page comes in.
 */
public class VideoBean implements Parcelable {
    private String videoId;
    private String videoTitle;
    private String videoDescript;
    private String videoThumb;
    private String channelTitle;
    private String duration;
    private String publishedAt;
    /**
     * 1-based rank in the list the video came from.
     */
    private long stt;
    /**
     * "video" for a video, or the marker given to VideoBean(String), e.g. "load".
     */
    private String type = "video";

    public VideoBean(String videoId, String videoTitle, String videoDescript, String videoThumb,
                     String channelTitle, String duration, String publishedAt, long stt) {
        this.videoId = videoId;
        this.videoTitle = videoTitle;
        this.videoDescript = videoDescript;
        this.videoThumb = videoThumb;
        this.channelTitle = channelTitle;
        this.duration = duration;
        this.publishedAt = publishedAt;
        this.stt = stt;
    }

    /**
     * Only the type is set; every other field keeps its default.
     */
    public VideoBean(String type) {
        this.type = type;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them; adding a field means adding
     * it at the same place in both. Null strings read back as null, so marker beans come through
     * intact.
     */
    protected VideoBean(Parcel in) {
        videoId = in.readString();
        videoTitle = in.readString();
        videoDescript = in.readString();
        videoThumb = in.readString();
        channelTitle = in.readString();
        duration = in.readString();
        publishedAt = in.readString();
        stt = in.readLong();
        type = in.readString();
    }

    /**
     * Parcelable needs this public static CREATOR to rebuild beans from a Parcel.
     */
    public static final Creator<VideoBean> CREATOR = new Creator<VideoBean>() {
        @Override
        public VideoBean createFromParcel(Parcel in) {
            return new VideoBean(in);
        }

        @Override
        public VideoBean[] newArray(int size) {
            return new VideoBean[size];
        }
    };

    @Override
    public int describeContents() {
        // The bean holds no file descriptors, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoId);
        dest.writeString(videoTitle);
        dest.writeString(videoDescript);
        dest.writeString(videoThumb);
        dest.writeString(channelTitle);
        dest.writeString(duration);
        dest.writeString(publishedAt);
        dest.writeLong(stt);
        dest.writeString(type);
    }

    /**
     * The videos of a search page, ranked from 1. Null when the page is null.
     */
    public static ArrayList<VideoBean> getListFromResource(SearchVideo resource) {
        if (resource == null) {
            return null;
        }
        ArrayList<VideoBean> list = new ArrayList<>();
        List<SearchVideo.ItemsBean> items = resource.getItems();
        // Ranks restart on each page: the third item of any page gets stt 3.
        for (int i = 0; i < items.size(); i++) {
            list.add(fromSnippet(items.get(i).getId().getVideoId(), items.get(i).getSnippet(), i + 1));
        }
        return list;
    }

    /**
     * The videos of a playlist page, ranked from 1. Null when the page is null.
     */
    public static ArrayList<VideoBean> getListFromResource(PlayListVideo resource) {
        if (resource == null) {
            return null;
        }
        ArrayList<VideoBean> list = new ArrayList<>();
        List<PlayListVideo.ItemsBean> items = resource.getItems();
        for (int i = 0; i < items.size(); i++) {
            PlayListVideo.ItemsBean.SnippetBean snippet = items.get(i).getSnippet();
            // A playlist item's video id sits in the snippet's resourceId, not in an id field as
            // it does for search results.
            list.add(fromSnippet(snippet.getResourceId().getVideoId(), snippet, i + 1));
        }
        return list;
    }

    private static VideoBean fromSnippet(String videoId, SearchVideo.ItemsBean.SnippetBean snippet, long stt) {
        // The thumbnail is the high image's URL; snippets carry no duration, so every bean gets
        // the fixed "00:00".
        return new VideoBean(videoId, snippet.getTitle(), snippet.getDescription(),
                snippet.getThumbnails().getHigh().getUrl(), snippet.getChannelTitle(), "00:00",
                snippet.getPublishedAt(), stt);
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoDescript() {
        return videoDescript;
    }

    public String getVideoThumb() {
        return videoThumb;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public String getDuration() {
        return duration;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public long getStt() {
        return stt;
    }

    public String getType() {
        return type;
    }
}
