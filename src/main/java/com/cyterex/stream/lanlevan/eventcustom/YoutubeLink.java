/*
 * Works as a hand-off with no layout of its own: onCreate reads the launching intent, looks for a
 * YouTube video id and finishes in the same call. View intents use their data URI, "Play_GCM"
 * intents build a watch URL from the "video_id" extra, and send intents parse their shared text;
 * all meet in startPlay, which hands any id to YoutubeLinkService.start. onCreate discards the
 * boolean results.
 */
package com.cyterex.stream.lanlevan.eventcustom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyterex.stream.lanlevan.streamservicemusic.YoutubeLinkService;
import com.cyterex.stream.lanlevan.util.Developer;
import com.cyterex.support.v1.fragment.SupportActivity;

public class YoutubeLink extends SupportActivity {


    private static final String TAG = "YoutubeLink.class";

    /**
     * Returns false only for a null intent or a send intent without text; any other action,
     * including an unknown one, yields true.
     */
    private boolean getAction(Context context, Intent intent) {
        if (intent == null) return false;
        String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action)) return play(intent, context);
        if ("Play_GCM".equals(action)) {
            String url = "https://www.youtube.com/watch?v=" + intent.getStringExtra("video_id");
            // Any exception from parsing or starting is swallowed, and the method still reports
            // true.
            try {
                return startPlay(context, Uri.parse(url));
            } catch (Exception ignored) {

            }
            return true;
        }
        if (Intent.ACTION_SEND.equals(action)) return checkVideoId(intent, context);
        return true;

    }

    private boolean startPlay(Context context, Uri uri) {
        if (uri != null) {
            String host = uri.getHost();
            if (host != null) {
                if (host.endsWith("youtube.com")) {
                    String videoId = uri.getQueryParameter("v");
                    Developer.debugMsg(TAG, host);
                    if (videoId != null) {
                        YoutubeLinkService.start(context, videoId, 0L);
                    }
                    return true;
                } else if (host.equalsIgnoreCase("youtu.be")) {
                    String videoId = uri.getLastPathSegment();
                    if (!TextUtils.isEmpty(videoId)) {
                        YoutubeLinkService.start(context, videoId, 0L);

                    }
                }


            }
        }
        return true;
    }

    /**
     * Shared text is parsed as a URI, so a bare id with no host starts nothing.
     */
    private boolean checkVideoId(Intent intent, Context context) {
        String videoId = intent.getStringExtra(Intent.EXTRA_TEXT);
        if (videoId == null)
            return false;
        else {
            try {
                return startPlay(context, Uri.parse(videoId));
            } catch (Exception ignored) {
            }
        }
        return true;
    }

    private boolean play(Intent intent, Context context) {
        return startPlay(context, intent.getData());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAction(this, getIntent());
        finish();
    }
}
