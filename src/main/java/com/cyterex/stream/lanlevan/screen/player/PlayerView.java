package com.cyterex.stream.lanlevan.screen.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * WebView holding YouTube's embedded iframe player for one video at a time. The page reports the
 * end of a video back through a Javascript interface.
 */
public class PlayerView extends WebView {

    /**
     * Name of this view inside the page's Javascript.
     */
    private static final String JS_NAME = "PlayerBridge";

    /**
     * Page with the IFrame API player; @VIDEO_ID@ is replaced by the video to load.
     */
    private static final String PAGE = "<!DOCTYPE html><html><head>"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
            + "<style>html,body{margin:0;width:100%;height:100%;background:#000;overflow:hidden}</style>"
            + "</head><body><div id=\"player\"></div>"
            + "<script src=\"https://www.youtube.com/iframe_api\"></script>"
            + "<script>var player;"
            + "function onYouTubeIframeAPIReady(){"
            + "player=new YT.Player('player',{width:'100%',height:'100%',videoId:'@VIDEO_ID@',"
            + "playerVars:{autoplay:1,playsinline:1,rel:0},"
            + "events:{'onReady':function(e){e.target.playVideo();},"
            // State 0 is YT.PlayerState.ENDED.
            + "'onStateChange':function(e){if(e.data==0){" + JS_NAME + ".onVideoEnded();}}}});}"
            + "</script></body></html>";

    private OnVideoEndListener mListener;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public PlayerView(Context context) {
        super(context);
        init();
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        // Lets the page start the video without a tap.
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        addJavascriptInterface(this, JS_NAME);
    }

    /**
     * Loads the player page for videoId; the video starts once the player is ready.
     */
    public void loadVideo(String videoId) {
        loadDataWithBaseURL("https://www.youtube.com", PAGE.replace("@VIDEO_ID@", videoId),
                "text/html", "utf-8", null);
    }

    public void play() {
        callPlayer("playVideo");
    }

    public void pause() {
        callPlayer("pauseVideo");
    }

    private void callPlayer(String method) {
        evaluateJavascript("if(window.player&&player." + method + "){player." + method + "();}", null);
    }

    public void setOnVideoEndListener(OnVideoEndListener listener) {
        mListener = listener;
    }

    /**
     * Called by the page when the video has ended. The page calls it on a background thread, so
     * the listener is called on the main thread.
     */
    @JavascriptInterface
    public void onVideoEnded() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onVideoEnd();
                }
            }
        });
    }

    public interface OnVideoEndListener {
        void onVideoEnd();
    }
}
