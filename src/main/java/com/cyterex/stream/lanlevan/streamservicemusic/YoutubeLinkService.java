/*
 * Turns a YouTube video id into playback. start() sends an intent carrying the id and a start
 * time. onHandleIntent looks up the video's details over HTTP and hands a one-item VideoBean list
 * to PlayBackService. A missing id shows an error toast instead. The HTTP request is posted to the
 * main thread, and its callback uses only the first returned item, returning silently when the
 * response has none.
 */
package com.cyterex.stream.lanlevan.streamservicemusic;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.gson.GsonBuilder;
import com.cyterex.stream.lanlevan.datamodel.video.VideoBean;
import com.cyterex.stream.lanlevan.datamodel.video.VideoJson;
import com.cyterex.stream.lanlevan.task.LoadJson;
import com.cyterex.stream.lanlevan.util.Developer;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

public class YoutubeLinkService extends IntentService {

    /**
     * One Intent shared by every startIntent call. Each call overwrites both extras, so an Intent
     * returned earlier also carries the newest values.
     */
    private static Intent intent;


    public YoutubeLinkService() {
        super("YoutubeLinkService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent or an absent id extra both give null here and lead to the toast.
        String videoId = getVideoId(intent);
        if (videoId == null) {
            // Toasts need a looper; this method runs on a worker thread
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), "Get Video Error", Toast.LENGTH_LONG).show();
                }
            });

        } else {
            // onHandleIntent returns right after this post, so the IntentService can finish before
            // the response arrives. Only the request setup runs on the main thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // LoadJson uses this Gson to turn the response body into a VideoJson.
                    final GsonBuilder builder = new GsonBuilder();
                    builder.setPrettyPrinting().serializeNulls();
                    OkHttpUtils
                            .get()
                            .url(Developer.getVideoInfo(videoId))
                            .build()
                            .execute(new LoadJson<VideoJson>(builder.create(),VideoJson.class) {
                                @Override
                                public void onResponse(VideoJson response, int id) {
                                    // No items means nothing is played and no toast is shown.
                                    if (response.getItems() == null || response.getItems().isEmpty()) {
                                        return;
                                    }
                                    VideoJson.ItemsBean bean = response.getItems().get(0);
                                    ArrayList<VideoBean> list = new ArrayList<>();
                                    Developer.debugMsg(bean.getId(),bean.getSnippet().getTitle());
                                    // Built from the first item's id and its snippet's title,
                                    // description, high-resolution thumbnail URL, channel title
                                    // and publish time. The remaining two arguments are fixed at
                                    // "0:0" and 0L.
                                    list.add(0,new VideoBean(bean.getId(),bean.getSnippet().getTitle(),bean.getSnippet().getDescription(),bean.getSnippet().getThumbnails().getHigh().getUrl(),bean.getSnippet().getChannelTitle(),"0:0", bean.getSnippet().getPublishedAt(),0L));
                                    // Index 0 starts playback at the only entry in the list.
                                    PlayBackService.playVideoFromPlayList(getApplicationContext(),null,list,0);
                                    list.clear();
                                }
                            });
                }
            });
        }
    }

    /**
     * Null when the intent is null or lacks the id extra.
     */
    private String getVideoId(Intent intent) {
        if (intent == null)
            return null;
        return intent.getStringExtra("YouTubeLinkService.Extras.EXTRA_YOUTUBE_VIDEO_ID");
    }
    /**
     * The start time defaults to 0 when the intent is null or the extra is absent.
     */
    private long getTime(Intent intent){
        return intent != null ? intent.getLongExtra("YouTubeLinkService.Extras.EXTRA_START_TIME",0L) : 0L;
    }

    /**
     * Sends the shared intent from startIntent, so the id and time given here replace any earlier
     * values.
     */
    public static void start(Context context, String videoId, long time) {
        context.startService(startIntent(context, videoId, time));
    }

    /**
     * The Intent's component comes from the context of the first call, and later calls only
     * refresh its extras.
     */
    public static Intent startIntent(Context context, String videoId, long time) {
        if (intent == null) {
            intent = new Intent(context, YoutubeLinkService.class);

        }
        intent.putExtra("YouTubeLinkService.Extras.EXTRA_YOUTUBE_VIDEO_ID", videoId);
        intent.putExtra("YouTubeLinkService.Extras.EXTRA_START_TIME",time);
        return intent;
    }


}
