/*
 * Moves the player's video wrapper out of the playback service's window into this activity's
 * full-screen layout, starts playback, and listens for home-key and screen events through a
 * HardwareReceiver. Every exit path (back, home, long home, backApp) detaches the wrapper and puts
 * it back in the service window between that window's first two children. Each exit also stops
 * listening and sends the service an action intent, and the home-style exits finish the activity.
 * Screen off, on and unlock only forward an action to the service. The public static active flag
 * and fullScreenAct expose to other classes whether full screen is showing and which activity
 * holds it.
 */
package com.cyterex.stream.lanlevan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.lanlevan.youtubestream.R;
import com.cyterex.stream.lanlevan.screen.player.PlayerView;
import com.cyterex.stream.lanlevan.streamservicemusic.HardwareReceiver;
import com.cyterex.stream.lanlevan.streamservicemusic.PlayBackService;

/**
 * Shows the player view full screen; moves it back into the service's window
 * when the user leaves.
 */
public class FullScreenPlayerActivity extends Activity implements HardwareReceiver.HardwareActionListener {
    private PlayerView player;
    private View            playerVideoWrapper;

    private HardwareReceiver mHardwareReceiver;

    public static Activity fullScreenAct;

    /**
     * The service's window layout that the wrapper is taken from; every exit path rebuilds it.
     */
    private ViewGroup parent;

    public static boolean active = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before anything else so the flag is true for the whole session; within this class
        // only onBackPressed clears it.
        active = true;
        fullScreenAct = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_player);

        mHardwareReceiver = new HardwareReceiver(this);
        LinearLayout layoutFullScreen = this.findViewById(R.id.layout_fullscreen);
        player              = PlayBackService.getPlayer();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        parent = PlayBackService.getWrapWindowPlayer();
        playerVideoWrapper = PlayBackService.getWrapPlayer();
        // A view can have only one parent, so the wrapper must leave the service window before it
        // is added here. After this, the exit paths expect that window to hold the decor view at
        // index 0 and the controls at index 1.
        parent.removeView(playerVideoWrapper);

        layoutFullScreen.addView(playerVideoWrapper, params);

        player.play();

        mHardwareReceiver.setHomeActionListener(this);
        // Home-key callbacks reach this activity only after startListen; each exit path calls
        // stopListen.
        mHardwareReceiver.startListen();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception from stopListen is swallowed, so destruction completes even when an exit
        // path has already stopped listening.
        if (mHardwareReceiver != null) {
            try {
                mHardwareReceiver.stopListen();
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public void onBackPressed() {

        // Guards the restore so it runs once; while inactive, a back press only falls through to
        // the default back handling.
        if (active) {

            // Detach from the full-screen layout first, because the wrapper cannot be added to the
            // service window while it still has a parent.
            ViewGroup root = (ViewGroup) playerVideoWrapper.getParent();
            root.removeView(playerVideoWrapper);

            // Clearing and re-adding restores the order decor, video wrapper, controls; any child
            // of the service window beyond the first two would be dropped here.
            View decor = parent.getChildAt(0);
            View controls = parent.getChildAt(1);

            parent.removeAllViews();
            parent.addView(decor);
            parent.addView(playerVideoWrapper);
            parent.addView(controls);
            mHardwareReceiver.stopListen();

            Intent exitIntent = new Intent(this, PlayBackService.class);
            // Tells the playback service that full screen was left with back; finishing is left to
            // super.onBackPressed rather than an explicit finish.
            exitIntent.setAction("com.cyterex.stream.music.service.action.FULL_BACKPRESS");
            startService(exitIntent);
        }
        active = false;

        super.onBackPressed();
    }

    @Override
    protected void onPause() {


        super.onPause();
    }

    @Override
    public void onHomePressed() {
        // Same restore as the back path, but the service gets the home-press action and the
        // activity finishes itself.
        ViewGroup root = (ViewGroup) playerVideoWrapper.getParent();
        root.removeView(playerVideoWrapper);

        View decor = parent.getChildAt(0);
        View controls = parent.getChildAt(1);

        parent.removeAllViews();
        parent.addView(decor);
        parent.addView(playerVideoWrapper);
        parent.addView(controls);
        mHardwareReceiver.stopListen();

        Intent exitIntent = new Intent(this, PlayBackService.class);
        exitIntent.setAction("com.cyterex.stream.music.service.action.FULL_SCREENHOMEPRESS");
        startService(exitIntent);
        finish();

    }

    /**
     * Public version of the home exit that does not come from the key listener; it sends the same
     * home-press action.
     */
    public void backApp() {
        ViewGroup root = (ViewGroup) playerVideoWrapper.getParent();
        root.removeView(playerVideoWrapper);

        View decor = parent.getChildAt(0);
        View controls = parent.getChildAt(1);

        parent.removeAllViews();
        parent.addView(decor);
        parent.addView(playerVideoWrapper);
        parent.addView(controls);
        mHardwareReceiver.stopListen();

        Intent exitIntent = new Intent(this, PlayBackService.class);
        exitIntent.setAction("com.cyterex.stream.music.service.action.FULL_SCREENHOMEPRESS");
        startService(exitIntent);
        finish();
    }

    @Override
    public void onHomeLongPressed() {
        // A long home press is handled exactly like a short one.
        ViewGroup root = (ViewGroup) playerVideoWrapper.getParent();
        root.removeView(playerVideoWrapper);

        View decor = parent.getChildAt(0);
        View controls = parent.getChildAt(1);

        parent.removeAllViews();
        parent.addView(decor);
        parent.addView(playerVideoWrapper);
        parent.addView(controls);
        mHardwareReceiver.stopListen();

        Intent exitIntent = new Intent(this, PlayBackService.class);
        exitIntent.setAction("com.cyterex.stream.music.service.action.FULL_SCREENHOMEPRESS");
        startService(exitIntent);
        finish();

    }

    @Override
    public void onScreenOff() {
        // Screen events leave the views in place and only report to the service.
        Intent exitIntent = new Intent(this, PlayBackService.class);
        exitIntent.setAction("com.cyterex.stream.music.service.action.FULL_SCREENOFF");
        startService(exitIntent);
    }

    @Override
    public void onScreenOn() {
        Intent exitIntent = new Intent(this, PlayBackService.class);
        exitIntent.setAction("com.cyterex.stream.music.service.action.FULL_SCREENON");
        startService(exitIntent);
    }

    @Override
    public void onUnlockScreen() {
        Intent exitIntent = new Intent(this, PlayBackService.class);
        exitIntent.setAction("com.cyterex.stream.music.service.action.FULL_SCREENUNLOCK");
        startService(exitIntent);
    }
}
