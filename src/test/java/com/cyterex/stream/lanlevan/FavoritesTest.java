/*
 * Adds two favourites through the app's menus, one from the first Explorer top-region row and one
 * from the first chart row, and checks the stored count after each. It then checks that the My
 * video header shows the count and opens a list showing both titles in the order they were added.
 * Tapping the second row must start playback of the whole list with a position. A DataHelper
 * opened on the app's own database file reads back what the menus wrote, so the test checks stored
 * state as well as the screen.
 */
package com.cyterex.stream.lanlevan;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyterex.stream.lanlevan.datamodel.DataHelper;
import com.cyterex.stream.lanlevan.datamodel.video.VideoBean;
import com.cyterex.stream.lanlevan.streamservicemusic.PlayBackService;
import com.cyterex.stream.lanlevan.util.Developer;
import com.lanlevan.youtubestream.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Add to favourite from an Explorer row and from the chart (via search); the My video
 * header counts them and opens the favourites list, which plays as "favorite_list".
 */
public class FavoritesTest extends AppTestCase {

    @Test
    public void favouritesAddedFromMenusAreCountedListedInOrderAndPlay() throws Exception {
        launch();
        // Opens the same database file the app writes, so favourites added through the menus can
        // be read here; it is closed once the two adds are checked, before the My video tab is
        // opened.
        DataHelper db = new DataHelper(RuntimeEnvironment.getApplication(), "db.sqlite");

        selectTab(1);
        final RecyclerView region = (RecyclerView) activity.findViewById(R.id.rv_top_region);
        // The tap below needs row 0 to exist and be shown, so the test waits for the list to fill
        // and appear first.
        waitFor(() -> region.getAdapter().getItemCount() > 0 && region.isShown());
        pickFromMenu(row(region, 0).findViewById(R.id.iv_more_option), R.id.add_to_favorite);
        assertEquals(1, db.getFavoriteVideo().size());

        selectTab(0);
        final RecyclerView chart = (RecyclerView) activity.findViewById(R.id.rv_chart_list);
        waitFor(() -> chart.getAdapter().getItemCount() > 0);
        String chartTitle = title(chart, 0, R.id.chart_video_title);
        pickFromMenu(row(chart, 0).findViewById(R.id.chart_option), R.id.add_to_favorite);
        // Waiting for exactly two entries shows the chart add was stored as a second favourite and
        // did not replace the first; it is read from index 1 because entries come back in the
        // order they were added.
        waitFor(() -> db.getFavoriteVideo().size() == 2);
        VideoBean fromChart = db.getFavoriteVideo().get(1);
        // The chart's first row is expected to be vb001, and its title must match the text read
        // from the row before the menu tap.
        assertEquals(Arrays.asList("vb001", chartTitle), Arrays.asList(fromChart.getVideoId(), fromChart.getVideoTitle()));
        db.close();

        selectTab(2);
        RecyclerView myVideo = (RecyclerView) activity.findViewById(R.id.rv_sync_list);
        View header = row(myVideo, 0);
        // The header is row 0 of the My video list, and its track count must equal the two stored
        // favourites.
        assertEquals("2", ((TextView) header.findViewById(R.id.view_row_playlist_number_of_track)).getText().toString());
        header.performClick();
        // Lets the header click's screen change run before the favourites list is looked up.
        idle();

        RecyclerView favorites = (RecyclerView) activity.findViewById(R.id.rv_favorite_list);
        // The Explorer pick comes first and the chart pick second, which is the order in which
        // they were added.
        assertEquals(Arrays.asList("Song 04 - Music One", chartTitle),
                Arrays.asList(title(favorites, 0, R.id.tv_video_title), title(favorites, 1, R.id.tv_video_title)));
        // Reads the full-screen ad counter before the tap, so the last assert can show that one
        // play raises it by exactly one.
        int ads = Developer.COUNT_AD_FULL;
        // Drops services recorded earlier, so the next started service is the play intent from
        // this tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        row(favorites, 1).performClick();
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("favorite_list", play.getStringExtra(PlayBackService.EXTRA_PLAYLIST_ID));
        assertEquals(2, play.getParcelableArrayListExtra(PlayBackService.EXTRA_LIST).size());
        // Position 1 is the tapped row's index within the two-item list sent as EXTRA_LIST.
        assertEquals(1, play.getIntExtra(PlayBackService.EXTRA_POSITION, -1));
        assertEquals(ads + 1, Developer.COUNT_AD_FULL);
    }
}
