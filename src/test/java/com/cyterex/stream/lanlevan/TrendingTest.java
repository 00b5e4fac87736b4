/*
 * Opens the Trending tab through launch() and reads the TrendingFragment's view, then checks the
 * chart, the channel grid and a channel's paged list. Data arrives asynchronously, so the tests
 * poll adapter counts, toasts and counters with waitFor rather than asserting at once. interpose
 * changes the requests whose URL contains a given piece, and the tests wait on the counter it
 * returns. Favourites are read straight from the app's "db.sqlite" through DataHelper, and played
 * lists from the services the application's shadow recorded.
 */
package com.cyterex.stream.lanlevan;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterex.stream.lanlevan.datamodel.DataHelper;
import com.cyterex.stream.lanlevan.datamodel.video.VideoBean;
import com.cyterex.stream.lanlevan.screen.fragment.ChannelFragment;
import com.cyterex.stream.lanlevan.screen.fragment.TrendingFragment;
import com.cyterex.stream.lanlevan.streamservicemusic.PlayBackService;
import com.lanlevan.youtubestream.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import static com.cyterex.stream.lanlevan.ExplorerTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Trending chart and channel grid, and a channel's paged videos.
 */
public class TrendingTest extends AppTestCase {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void chartRanksTwentyWithRainbowTopTenAndChannelsGrid() throws Exception {
        View root = openTrending();
        final RecyclerView chart = root.findViewById(R.id.rv_chart_list);
        waitFor(() -> chart.getAdapter().getItemCount() == 20);
        // Lets the rows bind, since findViewHolderForAdapterPosition gives null for a position
        // with no bound view holder.
        idle();
        int[] rainbow = activity.getResources().getIntArray(R.array.rainbow);
        for (int i = 0; i < 20; i++) {
            TextView rank = chart.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.chart_position);
            // Ranks are 1-based and zero-padded, so position 0 shows "01" and position 19 shows
            // "20".
            assertEquals(String.format("%02d", i + 1), rank.getText().toString());
            // The first ten ranks take the rainbow colours in order, e.g. position 3 takes
            // rainbow[3]; positions 10 to 19 all take textColorLightSecondary.
            assertEquals(i < 10 ? rainbow[i] : activity.getColor(R.color.textColorLightSecondary), rank.getCurrentTextColor());
        }
        assertEquals(Arrays.asList("Music One", "Music Two", "Music Three", "Music Four"),
                shownTexts(root.findViewById(R.id.rv_channel_list)));
    }

    @Test
    public void channelTapPagesNewestFirstUntilNoMoreVideo() throws Exception {
        ((RecyclerView) openTrending().findViewById(R.id.rv_channel_list))
                .findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        // The ChannelFragment opened by the tap is found through ExplorerTest.shown, and its view
        // holds the list and the toolbar thumbnail.
        View root = shown(activity.getSupportFragmentManager(), ChannelFragment.class).getView();
        final RecyclerView list = root.findViewById(R.id.rv_channel_video);
        final ImageView thumb = root.findViewById(R.id.iv_channel_thumb_toolbar);
        waitFor(() -> list.getAdapter().getItemCount() == 25);
        // Row 0 holds "Song 50", so the first page of 25 runs newest first from Song 50 down to
        // Song 26.
        assertEquals("Song 50 - Music One", title(list, 0, R.id.tv_video_title));
        // The first video's 120x90 thumbnail replaces the 64x64 placeholder.
        waitFor(() -> {
            Drawable d = thumb.getDrawable();
            return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 120;
        });

        // Scrolling to the last row of the first page brings a second page, making 50 rows, while
        // row 24 still holds Song 26.
        list.scrollToPosition(24);
        waitFor(() -> list.getAdapter().getItemCount() == 50);
        assertEquals("Song 26 - Music One", title(list, 24, R.id.tv_video_title));
        list.scrollToPosition(49);
        // Asking past row 49 gives the "No more video" toast and adds no rows, so Song 01 stays
        // last.
        waitFor(() -> "No more video".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(50, list.getAdapter().getItemCount());
        assertEquals("Song 01 - Music One", title(list, 49, R.id.tv_video_title));
    }

    @Test
    public void chartMenuSavesAndQueuesOnlyWhatItsSearchFinds() throws Exception {
        final RecyclerView chart = openTrending().findViewById(R.id.rv_chart_list);
        waitFor(() -> chart.getAdapter().getItemCount() == 20);
        final DataHelper db = new DataHelper(app, "db.sqlite");
        // Saving the first row's video is the baseline: one favourite.
        pickFromMenu(row(chart, 0).findViewById(R.id.chart_option), R.id.add_to_favorite);
        waitFor(() -> db.getFavoriteVideo().size() == 1);
        // A failed search and one that finds nothing save nothing.
        interpose("&q=", 0, 500, "");
        pickFromMenu(row(chart, 1).findViewById(R.id.chart_option), R.id.add_to_favorite);
        waitFor(() -> "Network Error".equals(ShadowToast.getTextOfLatestToast()));
        final AtomicInteger searched = interpose("&q=", 0, 200, "{\"items\":[]}");
        pickFromMenu(row(chart, 2).findViewById(R.id.chart_option), R.id.add_to_favorite);
        waitFor(() -> searched.get() == 1);
        // A search that finds nothing shows no toast to wait for, so four 100 ms rounds of idling
        // give any late save time to land before the count is checked.
        for (int i = 0; i < 4; i++) {
            Thread.sleep(100);
            idle();
        }
        // Still one, so neither row 1 nor row 2 was saved.
        assertEquals(1, db.getFavoriteVideo().size());
        db.close();

        // Add to queue whose search fails keeps the row's own video, which a tap then plays.
        reportPlayBackServiceRunning();
        interpose("&q=", 0, 500, "");
        String title = title(chart, 3, R.id.chart_video_title);
        // Clears earlier starts so that the next recorded start comes from this pick.
        shadowOf(app).clearStartedServices();
        pickFromMenu(row(chart, 3).findViewById(R.id.chart_option), R.id.add_to_play_queue);
        // getNextStartedService removes what it returns, so this wait consumes the start made by
        // the queue pick.
        waitFor(() -> shadowOf(app).getNextStartedService() != null);
        row(chart, 3).performClick();
        // The start read here is therefore the one made by tapping row 3.
        ArrayList<VideoBean> played = shadowOf(app).getNextStartedService().getParcelableArrayListExtra(PlayBackService.EXTRA_LIST);
        // Index 3 of the played list still carries row 3's own title, so the failed search left
        // that row's video in place.
        assertEquals(title, played.get(3).getVideoTitle());
    }

    @Test
    public void channelRetriesAfterAPauseKeepsItsChannelWhenRecreatedAndTakesNoPageWhenLeft() throws Exception {
        RecyclerView channels = openTrending().findViewById(R.id.rv_channel_list);
        // The first request for the channel's videos fails.
        final AtomicInteger failed = interpose("channelId", 0, 500, "");
        channels.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> failed.get() == 1);
        for (int i = 0; i < 4; i++) {
            Thread.sleep(100);
            idle();
        }
        // After about 400 ms of idling there has still been only one request, so the retry is not
        // immediate.
        assertEquals(1, failed.get());
        stopInterposing();
        // Once interposing stops, the later retry brings the first 25 videos.
        waitFor(() -> channelVideos().getAdapter().getItemCount() == 25);

        controller.recreate();
        // recreate() builds a new activity instance, so the field is set again from the
        // controller.
        activity = controller.get();
        idle();
        View root = shown(activity.getSupportFragmentManager(), ChannelFragment.class).getView();
        // The recreated ChannelFragment keeps the channel it showed, "Music One", and loads its
        // first page again.
        assertEquals("Music One", ((Toolbar) root.findViewById(R.id.channel_toolbar)).getTitle().toString());
        waitFor(() -> channelVideos().getAdapter().getItemCount() == 25);

        channelVideos().scrollToPosition(24);
        waitFor(() -> channelVideos().getAdapter().getItemCount() == 50);
        final AtomicInteger lastPage = interpose("pageToken", 500, 0, "");
        channelVideos().scrollToPosition(49);
        // Back is pressed only once the third page request has been seen.
        waitFor(() -> lastPage.get() == 1);
        activity.onBackPressed();
        idle();
        Thread.sleep(800);
        idle();
        // No toast after 800 ms, so the page that replies after the channel was left shows neither
        // "No more video" nor an error.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    private RecyclerView channelVideos() {
        // Looked up on each call because recreate() replaces the fragment and its views, and a
        // list held from before would be the old one.
        return shown(activity.getSupportFragmentManager(), ChannelFragment.class).getView().findViewById(R.id.rv_channel_video);
    }

    private View openTrending() {
        launch();
        return shown(activity.getSupportFragmentManager(), TrendingFragment.class).getView();
    }
}
