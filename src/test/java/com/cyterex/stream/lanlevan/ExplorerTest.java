/*
 * Drives MainActivity to its second bottom tab and checks what ExplorerFragment shows there: a
 * genre strip and three playlist rows loaded from the local test server. Answers arrive on other
 * threads, so each test finds the visible fragment by walking nested child fragment managers. It
 * then waits until the adapters reach the expected counts. Two tests put a failing server in front
 * of the world playlist request, to check the retry and the teardown while that request is still
 * open.
 */
package com.cyterex.stream.lanlevan;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.cyterex.stream.lanlevan.screen.fragment.ExplorerFragment;
import com.cyterex.stream.lanlevan.screen.fragment.GenreFragment;
import com.cyterex.stream.lanlevan.screen.fragment.PlayListFragment;
import com.cyterex.stream.lanlevan.util.Developer;
import com.lanlevan.youtubestream.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/**
 * The Explorer tab's genre strip and video rows, its "more" links, genre taps and the genre grid.
 */
public class ExplorerTest extends AppTestCase {

    @Test
    public void explorerShowsGenreStripAndThreeRowsFromServer() throws Exception {
        View root = openExplorer();
        assertEquals(View.GONE, root.findViewById(R.id.loading_view).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.content_view_layout).getVisibility());
        RecyclerView genres = root.findViewById(R.id.rv_genres_list);
        // Four genres come back, and positions 0 and 3 are the first and last of the strip.
        assertEquals(4, genres.getAdapter().getItemCount());
        assertEquals("Pop", title(genres, 0, R.id.tv_genres_title));
        assertEquals("Jazz", title(genres, 3, R.id.tv_genres_title));
        // Row 1 differs between the three playlists: each row shows its own one.
        assertEquals("Song 05 - Music One", title(root.findViewById(R.id.rv_top_region), 1, R.id.tv_video_horizon_title));
        assertEquals("Song 03 - Music Two", title(root.findViewById(R.id.rv_top_region_brazil), 1, R.id.tv_video_horizon_title));
        assertEquals("Song 01 - Music One", title(root.findViewById(R.id.rv_active), 1, R.id.tv_video_horizon_title));
    }

    @Test
    public void moreActivePagesTopWorldToThirtyThenStops() throws Exception {
        // tv_more_active opens the Top world playlist, whose first page holds 20 videos.
        openExplorer().findViewById(R.id.tv_more_active).performClick();
        idle();
        final RecyclerView list = playlistShown("Top world", 20);
        final List<String> inserted = new ArrayList<>();
        // For each insertion, the observer records the start position and the view type found
        // there, so a loading row can be told apart from video rows.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.add(start + ":" + list.getAdapter().getItemViewType(start));
            }
        });
        // Scrolling to the last of the 20 rows asks for page 2, which brings the list to 30.
        list.scrollToPosition(19);
        waitFor(() -> list.getAdapter().getItemCount() == 30);
        // Reaching row 29 asks for more again; there is no further page, so a toast reports it and
        // nothing more is inserted.
        list.scrollToPosition(29);
        idle();
        idle();
        assertEquals("No more video", ShadowToast.getTextOfLatestToast());
        // One loading row (not a video row) at 20 for page 2, none after the last page.
        assertEquals(1, inserted.size());
        // Row 0 is a video row, so a different type at position 20 marks the one insertion as the
        // loading row.
        assertNotEquals("20:" + list.getAdapter().getItemViewType(0), inserted.get(0));
        assertEquals("20", inserted.get(0).split(":")[0]);
        assertEquals(30, list.getAdapter().getItemCount());
        assertEquals("Song 29 - Music One", title(list, 29, R.id.tv_video_title));
    }

    @Test
    public void genreTapsOpenTheirPlaylistsAndGridTapShowsAds() throws Exception {
        View root = openExplorer();
        ((RecyclerView) root.findViewById(R.id.rv_genres_list)).findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        // Genre 1, Rock, opens a playlist of 7 videos, and back returns to the Explorer.
        playlistShown("Rock", 7);
        activity.onBackPressed();
        idle();

        // tv_more_genres opens GenreFragment, a two-column grid of the same four genres.
        root.findViewById(R.id.tv_more_genres).performClick();
        idle();
        RecyclerView grid = shown(activity.getSupportFragmentManager(), GenreFragment.class)
                .getView().findViewById(R.id.rv_channel_playlist);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(4, grid.getAdapter().getItemCount());
        // The count before the tap is kept so the check needs no fixed starting value; opening a
        // genre from the grid calls showAds once.
        int ads = Developer.COUNT_AD_FULL;
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        assertEquals(ads + 1, Developer.COUNT_AD_FULL);
        // Grid position 2 is Dance, with 9 videos.
        playlistShown("Dance", 9);
    }

    @Test
    public void failedWorldRowIsSentAgainAndRepeatsNoRow() throws Exception {
        launch();
        // Every request whose URL holds PL_TOP_WORLD gets status 500 with an empty body at once.
        // All other requests are redirected on to the server.
        final AtomicInteger failed = interpose("PL_TOP_WORLD", 0, 500, "");
        selectTab(1);
        final View root = shown(activity.getSupportFragmentManager(), ExplorerFragment.class).getView();
        // Waits until the world request has failed at least once while the other two rows have
        // loaded.
        waitFor(() -> failed.get() > 0 && count(root, R.id.rv_top_region) > 0 && count(root, R.id.rv_top_region_brazil) > 0);
        stopInterposing();
        // With the interposer gone, the next retry reaches the server, and the world row,
        // rv_active, fills to 10.
        waitFor(() -> count(root, R.id.rv_active) == 10);
        // The other lists keep their first counts, so the retry added no rows to them.
        assertEquals(Arrays.asList(4, 10, 10), Arrays.asList(count(root, R.id.rv_genres_list),
                count(root, R.id.rv_top_region), count(root, R.id.rv_top_region_brazil)));
    }

    @Test
    public void leavingWhileTheWorldRowIsOnItsWayTakesNoAnswer() throws Exception {
        launch();
        // Here the world request is held 500 ms before failing, so it is still open while the
        // activity is torn down.
        final AtomicInteger asked = interpose("PL_TOP_WORLD", 500, 500, "");
        selectTab(1);
        // Goes on only once the request has reached the interposer.
        waitFor(() -> asked.get() == 1);
        activity.onBackPressed();
        // controller is set to null so closeActivity does not destroy the activity a second time.
        controller.pause().stop().destroy();
        controller = null;
        // Sleeping past the 500 ms delay lets the failed answer arrive, and the last idle runs
        // whatever it posts. The test passes if nothing throws.
        Thread.sleep(800);
        idle();
    }

    /**
     * Launches the app, opens tab 1 and waits until all three playlist rows hold 10 videos each.
     */
    private View openExplorer() throws Exception {
        launch();
        selectTab(1);
        final View root = shown(activity.getSupportFragmentManager(), ExplorerFragment.class).getView();
        waitFor(() -> count(root, R.id.rv_top_region) == 10 && count(root, R.id.rv_top_region_brazil) == 10
                && count(root, R.id.rv_active) == 10);
        idle();
        return root;
    }

    /**
     * Checks the visible PlayListFragment's toolbar title, waits until its list holds the given
     * number of videos, then returns that list.
     */
    private RecyclerView playlistShown(String title, final int videos) throws Exception {
        View root = shown(activity.getSupportFragmentManager(), PlayListFragment.class).getView();
        assertEquals(title, ((Toolbar) root.findViewById(R.id.toolbar)).getTitle().toString());
        final RecyclerView list = root.findViewById(R.id.rv_playlist_video);
        waitFor(() -> list.getAdapter().getItemCount() == videos);
        return list;
    }

    /**
     * Adapter item count of the RecyclerView with that id below root.
     */
    private static int count(View root, int id) {
        return ((RecyclerView) root.findViewById(id)).getAdapter().getItemCount();
    }

    /** The shown fragment of that class, looked up through the nested tab stacks. */
    static <T extends Fragment> T shown(FragmentManager fm, Class<T> cls) {
        // Searches depth first in the manager's own order. A hidden or detached fragment is
        // skipped along with its whole subtree, so only fragments on the visible path are found.
        // The first match wins, and null means none was found.
        for (Fragment fragment : fm.getFragments()) {
            if (!fragment.isAdded() || fragment.isHidden()) continue;
            if (cls.isInstance(fragment)) return cls.cast(fragment);
            T found = shown(fragment.getChildFragmentManager(), cls);
            if (found != null) return found;
        }
        return null;
    }
}
