/*
 * Starts playback by tapping an Explorer row, builds the PlayBackService from the intent that tap
 * started, and checks the floating window the service adds to the WindowManager. The queue list
 * lives inside that window. The tests drive the service by hand: each intent the app starts is
 * taken from the shadow application and replayed through the held ServiceController. So every step
 * runs in the same order: tap, fetch the started intent, then startCommand. The full-screen test
 * passes the player view between the window and FullScreenPlayerActivity and forwards the
 * activity's actions back to the service. Both controllers are torn down after each test.
 */
package com.cyterex.stream.lanlevan;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyterex.stream.lanlevan.datamodel.video.VideoBean;
import com.cyterex.stream.lanlevan.streamservicemusic.PlayBackService;
import com.lanlevan.youtubestream.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Play from Explorer in the floating window, its queue, add to queue,
 * full screen and back, home and screen events.
 */
public class PlaybackTest extends AppTestCase {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by playFromExplorerRow. Later commands, such as add to queue and the full-screen
     * actions, go to this one service instance.
     */
    private ServiceController<PlayBackService> service;
    /**
     * Set by openFullScreen. Each call replaces it, so a test that opens full screen twice
     * destroys the first activity itself.
     */
    private ActivityController<FullScreenPlayerActivity> fullScreen;

    @After
    public void stopPlayer() {
        // Either controller may still be null if a test stopped before building it.
        if (fullScreen != null) fullScreen.destroy();
        if (service != null) service.destroy();
    }

    @Test
    public void explorerRowPlaysInWindowWithQueueShareTapAndNext() throws Exception {
        Intent play = playFromExplorerRow(2);
        ArrayList<VideoBean> list = play.getParcelableArrayListExtra(PlayBackService.EXTRA_LIST);
        // Tapping row 2 sends all ten region rows along with the tapped index, so the queue holds
        // the whole list.
        assertEquals(10, list.size());
        assertEquals(2, play.getIntExtra(PlayBackService.EXTRA_POSITION, -1));

        ViewGroup window = PlayBackService.getWrapWindowPlayer();
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        assertTrue(((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().contains(window));
        // The player wrap sits at index 1 and the controls view is the last child; the full-screen
        // test checks these same slots after the view comes back.
        assertSame(PlayBackService.getWrapPlayer(), window.getChildAt(1));
        assertEquals(R.id.player_window_controls, window.getChildAt(window.getChildCount() - 1).getId());
        // Region row 2 plays va006, and its title shows in queue header row 0.
        assertPlaying("va006", "Song 06 - Music One");

        queueRow(0).findViewById(R.id.view_video_details_share).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the watch link built from the playing video's id.
        assertEquals("https://www.youtube.com/watch?v=va006", send.getStringExtra(Intent.EXTRA_TEXT));

        // Queue rows follow the header: video n is at adapter position n + 1.
        queueRow(5).performClick();
        // Queue position 5 is video index 4. Since index 2 is va006, the ids here run va004
        // upward, so this is va008.
        idle();
        assertPlaying("va008", "Song 08 - Music One");
        // The playing row gets a ColorDrawable background. Position 3, index 2 (va006), no longer
        // has one.
        assertTrue(queueRow(5).getBackground() instanceof ColorDrawable);
        assertFalse(queueRow(3).getBackground() instanceof ColorDrawable);

        // When a video ends, the next index plays: index 5, va009.
        PlayBackService.getPlayer().onVideoEnded();
        idle();
        assertPlaying("va009", "Song 09 - Music One");

        queueRow(10).performClick();
        idle();
        // Position 10 is index 9, the last of the ten, which is va013.
        assertPlaying("va013", "Song 13 - Music One");
        // Keeps the page loaded for the last video, so a reload can be detected after it ends.
        ShadowWebView.LoadDataWithBaseURL last = shadowOf(PlayBackService.getPlayer()).getLastLoadDataWithBaseURL();
        PlayBackService.getPlayer().onVideoEnded();
        idle();
        // The same page object means no new video loaded: the queue stops at its end and does not
        // wrap to the first.
        assertSame(last, shadowOf(PlayBackService.getPlayer()).getLastLoadDataWithBaseURL());
    }

    @Test
    public void rowMenuAddsToQueueOnlyWhileServiceRuns() throws Exception {
        playFromExplorerRow(0);
        RecyclerView.Adapter queueAdapter = queue().getAdapter();
        // One header row plus the ten queued videos.
        assertEquals(1 + 10, queueAdapter.getItemCount());

        clickAddToQueue(1);
        // Before the service is reported running, the menu item starts nothing.
        assertNull(shadowOf(app).getNextStartedService());

        // The phone reports the running service.
        reportPlayBackServiceRunning();
        clickAddToQueue(1);
        Intent add = shadowOf(app).getNextStartedService();
        assertEquals(PlayBackService.ACTION_ADDQUEUE, add.getAction());
        VideoBean bean = add.getParcelableExtra(PlayBackService.EXTRA_VIDEO_DATA);
        // Region row 1 is va005, the video the menu was opened on.
        assertEquals("va005", bean.getVideoId());
        // The add intent is replayed into the running service, using start id 2 after the first
        // start.
        service.withIntent(add).startCommand(0, 2);
        idle();
        // The queue gains one row after the service handles the add.
        assertEquals(1 + 11, queueAdapter.getItemCount());
    }

    @Test
    public void fullScreenBorrowsPlayerAndHandsItBackOnBackAndHome() throws Exception {
        playFromExplorerRow(0);
        ViewGroup window = PlayBackService.getWrapWindowPlayer();
        View wrap = PlayBackService.getWrapPlayer();
        // Index 2 is the controls view, the last of the window's three children.
        View controls = window.getChildAt(2);

        openFullScreen();
        // While in full screen, the player wrap hangs from the activity's layout_fullscreen view,
        // and the window is hidden.
        assertSame(fullScreen.get().findViewById(R.id.layout_fullscreen), wrap.getParent());
        assertEquals(View.GONE, window.getVisibility());

        // Screen off pauses the player, unlock resumes it, through the service.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Screen off reaches the activity, which starts the service with an action.
        // forwardToService checks that action and replays it, after which the player's last
        // JavaScript call must pause.
        forwardToService(PlayBackService.ACTION_FULL_SCREENOFF);
        assertTrue(shadowOf(PlayBackService.getPlayer()).getLastEvaluatedJavascript().contains("pauseVideo"));
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        forwardToService(PlayBackService.ACTION_FULL_SCREENUNLOCK);
        assertTrue(shadowOf(PlayBackService.getPlayer()).getLastEvaluatedJavascript().contains("playVideo"));

        // Back puts the wrap back at index 1, ahead of the same controls view, and restores three
        // children.
        fullScreen.get().onBackPressed();
        assertEquals(3, window.getChildCount());
        assertSame(wrap, window.getChildAt(1));
        assertSame(controls, window.getChildAt(2));
        // The window and queue show again, at full width, only once the service has handled the
        // back action, so these checks follow the forward.
        forwardToService(PlayBackService.ACTION_FULL_BACKPRESS);
        assertEquals(View.VISIBLE, window.getVisibility());
        assertEquals(View.VISIBLE, queue().getVisibility());
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, window.getLayoutParams().width);
        // Destroyed here so that the second openFullScreen builds a new activity.
        fullScreen.destroy();

        openFullScreen();
        // A close-system-dialogs broadcast with reason homekey reports the home key. It must
        // finish the activity and give the wrap back just as back does.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        idle();
        assertTrue(fullScreen.get().isFinishing());
        assertSame(wrap, window.getChildAt(1));
        forwardToService(PlayBackService.ACTION_FULL_SCREENHOMEPRESS);
        assertEquals(View.GONE, queue().getVisibility());
        // After home the window shrinks to two fifths of the screen width, for example 1080 px
        // gives 432, and the queue is hidden.
        assertEquals(app.getResources().getDisplayMetrics().widthPixels * 2 / 5, window.getLayoutParams().width);
    }

    /** Explorer tab, taps a top-region row and builds the PlayBackService it starts. */
    private Intent playFromExplorerRow(int row) throws Exception {
        launch();
        selectTab(1);
        final RecyclerView rv = (RecyclerView) activity.findViewById(R.id.rv_top_region);
        // Waits for exactly ten rows, so the list sent on a tap is complete.
        waitFor(() -> rv.getAdapter().getItemCount() == 10 && rv.isShown());
        View item = row(rv, row);
        // Clears services recorded earlier, so the next started service is the one this tap
        // starts.
        shadowOf(app).clearStartedServices();
        item.performClick();
        Intent play = shadowOf(app).getNextStartedService();
        assertEquals(PlayBackService.class.getName(), play.getComponent().getClassName());
        service = Robolectric.buildService(PlayBackService.class, play).create().startCommand(0, 1);
        idle();
        return play;
    }

    private void clickAddToQueue(int row) {
        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.rv_top_region);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the row
        // must already be on screen.
        rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.iv_more_option).performClick();
        // Picks the add-to-queue item by id on the popup that the more-options tap just opened.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.add_to_play_queue, 0);
    }

    /** Taps the window's full-screen control and builds the activity it starts. */
    private void openFullScreen() {
        PlayBackService.getWrapWindowPlayer().findViewById(R.id.player_window_fullscreen).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(FullScreenPlayerActivity.class.getName(), intent.getComponent().getClassName());
        fullScreen = Robolectric.buildActivity(FullScreenPlayerActivity.class, intent).setup();
        idle();
    }

    /** Hands the action the full-screen activity sent to the running service. */
    private void forwardToService(String action) {
        // Runs queued work first, so the service start the activity requested has been recorded.
        idle();
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(action, intent.getAction());
        service.withIntent(intent).startCommand(0, 3);
        idle();
    }

    private static RecyclerView queue() {
        return (RecyclerView) PlayBackService.getWrapWindowPlayer().findViewById(R.id.player_window_queue);
    }

    /** The queue's row at an adapter position (0 is the header), scrolled into view. */
    private static View queueRow(int position) {
        return row(queue(), position);
    }

    private static void assertPlaying(String videoId, String title) {
        // The player page is loaded as data with the id inside a JavaScript literal, so va006
        // shows up as videoId:'va006'.
        String page = shadowOf(PlayBackService.getPlayer()).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("videoId:'" + videoId + "'"));
        // The queue's header row shows the title of the video now playing.
        assertEquals(title, ((TextView) queueRow(0).findViewById(R.id.view_video_details_title)).getText().toString());
    }
}
