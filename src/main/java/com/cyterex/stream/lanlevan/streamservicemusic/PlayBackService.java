/*
 * Runs a floating player window driven by start intents. ACTION_PLAY creates the window on first
 * use, replaces the queue and plays the chosen position, and ACTION_ADDQUEUE appends one video.
 * The FULL_* actions restore the window or follow the screen state after full screen. The window's
 * views are held in static fields so the activity can reach them through the getters, while the
 * queue, adapter and current position belong to the instance. Every layout change goes through
 * showWindow with params from maximizePlayer or minimizePlayer; full screen uses fullScreenPlayer.
 * A HardwareReceiver is registered while the window is in use, and its events minimize the window,
 * pause the player or resume it.
 */
package com.cyterex.stream.lanlevan.streamservicemusic;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lanlevan.youtubestream.R;
import com.cyterex.stream.lanlevan.FullScreenPlayerActivity;
import com.cyterex.stream.lanlevan.datamodel.video.VideoBean;
import com.cyterex.stream.lanlevan.screen.adapter.PlayQueueAdapter;
import com.cyterex.stream.lanlevan.screen.player.PlayerView;
import com.cyterex.stream.lanlevan.util.Developer;

import java.util.ArrayList;

/**
 * Floating player: a window over other apps holding the play queue (decor), the player wrapper and
 * the controls (full screen, minimize/maximize, close). FullScreenPlayerActivity borrows the
 * player wrapper and reports its return with the FULL_* actions.
 */
public class PlayBackService extends Service implements PlaybackServiceListener, HardwareReceiver.HardwareActionListener {

    private static final String TAG = PlayBackService.class.getSimpleName();

    /**
     * onStartCommand handles these actions. Any other action, or a null intent, falls through
     * every branch and changes nothing.
     */
    public static final String ACTION_PLAY = "com.cyterex.stream.music.service.action.PLAY";
    public static final String ACTION_ADDQUEUE = "com.cyterex.stream.music.service.action.ADDQUEUE";
    public static final String ACTION_FULL_BACKPRESS = "com.cyterex.stream.music.service.action.FULL_BACKPRESS";
    public static final String ACTION_FULL_SCREENHOMEPRESS = "com.cyterex.stream.music.service.action.FULL_SCREENHOMEPRESS";
    public static final String ACTION_FULL_SCREENOFF = "com.cyterex.stream.music.service.action.FULL_SCREENOFF";
    public static final String ACTION_FULL_SCREENON = "com.cyterex.stream.music.service.action.FULL_SCREENON";
    public static final String ACTION_FULL_SCREENUNLOCK = "com.cyterex.stream.music.service.action.FULL_SCREENUNLOCK";

    /**
     * Extra keys read by onStartCommand: the playlist id is used only in the debug message, the
     * list and position serve ACTION_PLAY, and the video data serves ACTION_ADDQUEUE.
     */
    public static final String EXTRA_PLAYLIST_ID = "PLAYLIST_ID";
    public static final String EXTRA_LIST = "LIST_VIDEO";
    public static final String EXTRA_POSITION = "POSITION";
    public static final String EXTRA_VIDEO_DATA = "VIDEO_DATA";

    /**
     * The live window views, shared with FullScreenPlayerActivity; null while no window is shown.
     */
    private static ViewGroup sWrapWindowPlayer;
    /**
     * This frame around the player switches between one player height and filling the window.
     */
    private static FrameLayout sWrapPlayer;
    private static PlayerView sPlayer;

    private WindowManager mWindowManager;
    private HardwareReceiver mHardwareReceiver;
    private boolean mListening;
    /**
     * Records which state showWindow last applied; the minimize button toggles on it.
     */
    private boolean mMinimized;
    private Context mThemedContext;
    /**
     * The queue list, child 0 of the window; null until this service has created its window.
     */
    private RecyclerView mQueueView;
    private PlayQueueAdapter mAdapter;
    /**
     * The adapter holds this same list, so clearing or adding here changes what it shows. Elements
     * are cast to VideoBean whenever they are read.
     */
    private ArrayList<Object> mList = new ArrayList<>();
    /**
     * The index in mList of the playing video. The share button and auto-advance both read it.
     */
    private int mPosition;

    /**
     * Starts the service playing list from position; the list becomes the queue.
     */
    public static void playVideoFromPlayList(Context context, String playlistId, ArrayList<VideoBean> list, int position) {
        Intent intent = new Intent(context, PlayBackService.class);
        intent.setAction(ACTION_PLAY);
        intent.putExtra(EXTRA_PLAYLIST_ID, playlistId);
        // A copy, because callers may clear their list right after this call.
        intent.putParcelableArrayListExtra(EXTRA_LIST, new ArrayList<VideoBean>(list));
        intent.putExtra(EXTRA_POSITION, position);
        // If the service is already running, the intent reaches onStartCommand of that same
        // instance.
        context.startService(intent);
    }

    /**
     * This returns null while no window exists, such as before the first ACTION_PLAY or after
     * close.
     */
    public static PlayerView getPlayer() {
        return sPlayer;
    }

    public static ViewGroup getWrapWindowPlayer() {
        return sWrapWindowPlayer;
    }

    public static View getWrapPlayer() {
        return sWrapPlayer;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        mHardwareReceiver = new HardwareReceiver(this);
        mHardwareReceiver.setHomeActionListener(this);
        // The window's views are inflated with an AppCompat theme, as a service has none.
        mThemedContext = new ContextThemeWrapper(this, R.style.Theme_AppCompat);

        // The adapter is built once per service and bound to mList; createWindow only attaches it
        // to the queue view.
        mAdapter = new PlayQueueAdapter(mThemedContext);
        mAdapter.setList(mList);
        mAdapter.setOnClickItemListener(new PlayQueueAdapter.OnClickItemListener() {
            @Override
            public void onClick(ArrayList<Object> list, int position) {
                playVideo(position);
            }
        });
        mAdapter.setShareListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                // Shares the current video's watch link, so mPosition must index a VideoBean in
                // mList.
                send.putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v=" + ((VideoBean) mList.get(mPosition)).getVideoId());
                Intent chooser = Intent.createChooser(send, getString(R.string.player_share_title));
                // NEW_TASK is required because a service has no activity task to start into.
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(chooser);
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent != null ? intent.getAction() : null;
        if (ACTION_PLAY.equals(action)) {
            ArrayList<VideoBean> list = intent.getParcelableArrayListExtra(EXTRA_LIST);
            Developer.debugMsg(TAG, "play " + intent.getStringExtra(EXTRA_PLAYLIST_ID));
            // mQueueView also marks that the window exists, so a second ACTION_PLAY reuses the
            // window.
            if (mQueueView == null) {
                createWindow();
            }
            // The list is refilled in place rather than reassigned, because the adapter holds this
            // instance.
            mList.clear();
            mList.addAll(list);
            // If the position extra is missing, playback starts at index 0.
            playVideo(intent.getIntExtra(EXTRA_POSITION, 0));
        } else if (ACTION_ADDQUEUE.equals(action)) {
            VideoBean bean = intent.getParcelableExtra(EXTRA_VIDEO_DATA);
            mList.add(bean);
            // The whole list is refreshed after the append. mPosition is unchanged, so the current
            // video keeps playing.
            mAdapter.notifyDataSetChanged();
        } else if (ACTION_FULL_BACKPRESS.equals(action)) {
            // Back from full screen restores the window maximized.
            showWindow(maximizePlayer(), false);
            startListening();
        } else if (ACTION_FULL_SCREENHOMEPRESS.equals(action)) {
            // Home from full screen restores the window minimized.
            showWindow(minimizePlayer(), true);
            startListening();
        } else if (ACTION_FULL_SCREENOFF.equals(action)) {
            onScreenOff();
        } else if (ACTION_FULL_SCREENON.equals(action)) {
            onScreenOn();
        } else if (ACTION_FULL_SCREENUNLOCK.equals(action)) {
            onUnlockScreen();
        }
        // After killing the service the system does not recreate it, so the window only comes back
        // with a new ACTION_PLAY.
        return START_NOT_STICKY;
    }

    /**
     * Inflates the window, wires its controls and adds it over other apps, maximized.
     */
    private void createWindow() {
        // It is inflated without a parent because the window manager, not a view group, hosts it.
        sWrapWindowPlayer = (ViewGroup) LayoutInflater.from(mThemedContext).inflate(R.layout.view_player_window, null);
        sWrapPlayer = sWrapWindowPlayer.findViewById(R.id.player_window_wrap);
        sPlayer = sWrapWindowPlayer.findViewById(R.id.player_window_player);
        mQueueView = sWrapWindowPlayer.findViewById(R.id.player_window_queue);
        // The queue starts below the player.
        mQueueView.setPadding(0, getPlayerHeight(), 0, 0);
        mQueueView.setLayoutManager(new LinearLayoutManager(mThemedContext));
        mQueueView.setAdapter(mAdapter);

        sPlayer.setOnVideoEndListener(new PlayerView.OnVideoEndListener() {
            @Override
            public void onVideoEnd() {
                // Playback stops at the end of the queue or at a row without a video (the
                // loading row of a paged list).
                int next = mPosition + 1;
                if (next < mList.size() && ((VideoBean) mList.get(next)).getVideoId() != null) {
                    playVideo(next);
                }
            }
        });
        sWrapWindowPlayer.findViewById(R.id.player_window_fullscreen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goFullScreen();
            }
        });
        sWrapWindowPlayer.findViewById(R.id.player_window_minimize).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between the full-screen window and the small corner window.
                if (mMinimized) {
                    showWindow(maximizePlayer(), false);
                } else {
                    showWindow(minimizePlayer(), true);
                }
            }
        });
        sWrapWindowPlayer.findViewById(R.id.player_window_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window is torn down before stopSelf. onDestroy then calls removeWindow
                // again, and the mQueueView check turns that call into a no-op.
                removeWindow();
                stopSelf();
            }
        });

        // addView places the window with the maximized params. showWindow then sizes the wrapper,
        // shows the queue and applies an equal set of params.
        mWindowManager.addView(sWrapWindowPlayer, initLayoutParam());
        showWindow(initLayoutParam(), false);
        startListening();
    }

    /**
     * Makes position the current video: header, highlight and player.
     */
    private void playVideo(int position) {
        // position must lie inside mList and name a VideoBean, or get or the cast throws.
        mPosition = position;
        VideoBean bean = (VideoBean) mList.get(position);
        mAdapter.setVideoTitle(bean.getVideoTitle());
        String detail = bean.getChannelTitle();
        // With a publish date, the detail reads as the channel title, a bullet, and the
        // convertDate age, such as "Channel • 3 days ago".
        if (bean.getPublishedAt() != null) {
            detail = detail + " \u2022 " + Developer.convertDate(bean.getPublishedAt(), getResources());
        }
        mAdapter.setVideoDetail(detail);
        mAdapter.setVideoDescript(bean.getVideoDescript());
        // Highlights the playing row in the queue.
        mAdapter.setSelectedPosition(position);
        sPlayer.loadVideo(bean.getVideoId());
    }

    /**
     * Shows the window with params; a minimized window holds only the player and the controls.
     */
    private void showWindow(WindowManager.LayoutParams params, boolean minimized) {
        mMinimized = minimized;
        // Set again each time, since the wrapper comes back from full screen filling its parent.
        sWrapPlayer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                minimized ? FrameLayout.LayoutParams.MATCH_PARENT : getPlayerHeight()));
        // Minimized, the queue is GONE and the wrapper fills the small window. Maximized, the
        // wrapper is one player height tall and the queue shows below it through its top padding.
        mQueueView.setVisibility(minimized ? View.GONE : View.VISIBLE);
        // Visibility is restored here because goFullScreen set it to GONE.
        sWrapWindowPlayer.setVisibility(View.VISIBLE);
        mWindowManager.updateViewLayout(sWrapWindowPlayer, params);
    }

    /**
     * Hides the window and lets FullScreenPlayerActivity take the player wrapper.
     */
    private void goFullScreen() {
        // Listening stops while the activity owns the screen; FULL_BACKPRESS or
        // FULL_SCREENHOMEPRESS starts it again.
        stopListening();
        sWrapWindowPlayer.setVisibility(View.GONE);
        // The window stays added, only hidden and given the full-screen params, so it can be shown
        // again without being re-added.
        mWindowManager.updateViewLayout(sWrapWindowPlayer, fullScreenPlayer());
        Intent intent = new Intent(this, FullScreenPlayerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void removeWindow() {
        // A null mQueueView means the window is already gone, so a second call does nothing.
        if (mQueueView != null) {
            stopListening();
            mWindowManager.removeView(sWrapWindowPlayer);
            // The player is released, and the static fields are cleared so the getters return null
            // instead of dead views.
            sPlayer.destroy();
            mQueueView = null;
            sWrapWindowPlayer = null;
            sWrapPlayer = null;
            sPlayer = null;
        }
    }

    /**
     * HardwareReceiver.stopListen throws when not registered, so registration is tracked here.
     */
    private void startListening() {
        if (!mListening) {
            mHardwareReceiver.startListen();
            mListening = true;
        }
    }

    private void stopListening() {
        if (mListening) {
            mHardwareReceiver.stopListen();
            mListening = false;
        }
    }

    /**
     * 16:9 height of a player as wide as the screen.
     */
    private int getPlayerHeight() {
        // On a 1080px-wide screen this gives 9720 / 16 = 607, since integer division drops the .5.
        return Developer.getWidthScreen(this) * 9 / 16;
    }

    private WindowManager.LayoutParams windowParams(int width, int height, int gravity) {
        // TYPE_APPLICATION_OVERLAY is the overlay type from Android O on; earlier versions use
        // TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // NOT_FOCUSABLE leaves key input with the app below, and NOT_TOUCH_MODAL passes touches
        // outside the window through to whatever lies beneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);
        params.gravity = gravity;
        return params;
    }

    @Override
    public WindowManager.LayoutParams maximizePlayer() {
        return windowParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                Gravity.TOP | Gravity.START);
    }

    /**
     * A 16:9 window 40% of the screen wide in the bottom end corner.
     */
    @Override
    public WindowManager.LayoutParams minimizePlayer() {
        // On a 1080px-wide screen the window is 432px wide and 432 * 9 / 16 = 243px tall.
        int width = Developer.getWidthScreen(this) * 2 / 5;
        return windowParams(width, width * 9 / 16, Gravity.BOTTOM | Gravity.END);
    }

    /**
     * While the activity shows the player full screen, the emptied window covers the screen
     * without taking touches.
     */
    @Override
    public WindowManager.LayoutParams fullScreenPlayer() {
        WindowManager.LayoutParams params = maximizePlayer();
        // FLAG_FULLSCREEN hides the status bar while this window is laid out.
        params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        return params;
    }

    @Override
    public WindowManager.LayoutParams initLayoutParam() {
        // The first layout is the maximized one.
        return maximizePlayer();
    }

    @Override
    public void onHomePressed() {
        // Both a short and a long home press shrink the window to the corner.
        showWindow(minimizePlayer(), true);
    }

    @Override
    public void onHomeLongPressed() {
        showWindow(minimizePlayer(), true);
    }

    @Override
    public void onScreenOff() {
        // The screen turning off pauses playback.
        sPlayer.pause();
    }

    /**
     * Turning the screen on does nothing; playback resumes only when the screen is unlocked.
     */
    @Override
    public void onScreenOn() {
    }

    @Override
    public void onUnlockScreen() {
        sPlayer.play();
    }

    @Override
    public void onDestroy() {
        // Removes the window if close has not already done so.
        removeWindow();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is start-only; binding returns null.
        return null;
    }
}
