/*
 * Covers the My video tab's synced playlists and the account sync screen. A DataHelper opened
 * before each test and closed after it reads and writes the app's database file.
 * addYoutubePlaylist seeds the synced set before launch, and the tests then tap rows and compare
 * the screen with getAllPlayList. pickAccount taps the footer, answers the account picker with a
 * given result and runs queued work, so the accepted and cancelled cases share one helper. The
 * dialog test builds PickPlaylistDialog directly and checks that each toggle writes to the
 * database at once.
 */
package com.cyterex.stream.lanlevan;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyterex.stream.lanlevan.datamodel.DataHelper;
import com.cyterex.stream.lanlevan.datamodel.playlist.PlayList;
import com.cyterex.stream.lanlevan.datamodel.video.VideoBean;
import com.cyterex.stream.lanlevan.screen.widget.PickPlaylistDialog;
import com.cyterex.stream.lanlevan.streamservicemusic.PlayBackService;
import com.lanlevan.youtubestream.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * Synced playlists on My video open their videos, which play; the sync footer picks
 * an account and lists its playlists (paged) to add or remove; PickPlaylistDialog toggles playlists.
 */
public class SyncTest extends AppTestCase {
    private static final PlayList ROAD = new PlayList("PL_USER_ROAD", "Road trip", "", null);
    /**
     * Seeded as already synced in two tests; its id is the playlist id the play intent must carry.
     */
    private static final PlayList CHILL = new PlayList("PL_USER_CHILL", "Chill", "", null);

    private DataHelper db;

    @Before
    public void openDatabase() {
        db = new DataHelper(RuntimeEnvironment.getApplication(), "db.sqlite");
    }

    @After
    public void closeDatabase() {
        db.close();
    }

    @Test
    public void syncedPlaylistRowOpensItsVideosWhichPlay() throws Exception {
        db.addYoutubePlaylist(CHILL);
        launch();
        selectTab(2);
        // Row 0 is the header, so the first synced playlist is row 1.
        View row = row((RecyclerView) activity.findViewById(R.id.rv_sync_list), 1);
        assertEquals("Chill", text(row, R.id.view_row_playlist_title));
        row.performClick();
        idle();

        final RecyclerView videos = (RecyclerView) activity.findViewById(R.id.rv_playlist_video);
        // Chill holds four videos, and the list fills once they arrive.
        waitFor(() -> videos.getAdapter().getItemCount() == 4);
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        row(videos, 2).performClick();
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("PL_USER_CHILL", play.getStringExtra(PlayBackService.EXTRA_PLAYLIST_ID));
        ArrayList<VideoBean> list = play.getParcelableArrayListExtra(PlayBackService.EXTRA_LIST);
        // Row 2 is sent together with all four videos, and the third of them is va018.
        assertEquals(Arrays.asList(4, "va018"), Arrays.asList(list.size(), list.get(2).getVideoId()));
        assertEquals(2, play.getIntExtra(PlayBackService.EXTRA_POSITION, -1));
    }

    @Test
    public void syncListsAccountPlaylistsPagedTogglesThemAndMyVideoRefreshesOnBack() throws Exception {
        db.addYoutubePlaylist(CHILL);
        launch();
        selectTab(2);
        // A successful pick carries the account name in KEY_ACCOUNT_NAME, the way the account
        // picker returns it.
        pickAccount(Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "tester@example.com"));

        // The sync screen appears only after the pick, so its list may not exist yet. Both
        // conditions sit in one check, so the null test comes first.
        waitFor(() -> activity.findViewById(R.id.rv_playlist_syn) != null
                && ((RecyclerView) activity.findViewById(R.id.rv_playlist_syn)).getAdapter().getItemCount() == 7);
        idle();
        RecyclerView syn = (RecyclerView) activity.findViewById(R.id.rv_playlist_syn);
        List<String> titles = new ArrayList<>();
        List<Boolean> checked = new ArrayList<>();
        for (int i = 0; i < syn.getAdapter().getItemCount(); i++) {
            titles.add(text(row(syn, i), R.id.view_row_playlist_title));
            checked.add(row(syn, i).findViewById(R.id.view_row_playlist_check).getVisibility() == View.VISIBLE);
        }
        // All seven rows are gathered across pages in the order received. Only Chill starts
        // checked, because it was seeded as synced.
        assertEquals(Arrays.asList("Road trip", "Chill", "Focus", "Gym", "Party", "Sleep", "Cooking"), titles);
        assertEquals(Arrays.asList(false, true, false, false, false, false, false), checked);

        // Tapping Road trip stores it and tapping Chill removes it, which leaves only PL_USER_ROAD
        // in the database.
        row(syn, 0).performClick();
        row(syn, 1).performClick();
        assertEquals(View.VISIBLE, row(syn, 0).findViewById(R.id.view_row_playlist_check).getVisibility());
        assertEquals(View.GONE, row(syn, 1).findViewById(R.id.view_row_playlist_check).getVisibility());
        assertEquals(Arrays.asList("PL_USER_ROAD"), ids(db.getAllPlayList()));

        // Back returns to My video, which must reload its list from the database.
        activity.onBackPressed();
        idle();
        RecyclerView myVideo = (RecyclerView) activity.findViewById(R.id.rv_sync_list);
        // The header, Road trip and the footer make three rows.
        assertEquals(3, myVideo.getAdapter().getItemCount());
        assertEquals("Road trip", text(row(myVideo, 1), R.id.view_row_playlist_title));
    }

    @Test
    public void cancelledAccountPickSaysYouMustPickAnAccount() {
        launch();
        selectTab(2);
        pickAccount(Activity.RESULT_CANCELED, null);
        // Cancelling the picker passes no data, and the app answers with this toast.
        assertEquals("You must pick an account", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickPlaylistDialogTogglesRowsAndReportsThemOnClose() throws Exception {
        launch();
        ArrayList<PlayList> lists = new ArrayList<>(Arrays.asList(
                new PlayList("PL_USER_ROAD", "Road trip", "", null), new PlayList("PL_USER_CHILL", "Chill", "", null)));
        final List<ArrayList<PlayList>> closed = new ArrayList<>();
        // closed::add records each list the dialog passes when it closes.
        PickPlaylistDialog dialog = PickPlaylistDialog.create(activity).setPlayLists(lists).setHelper(db)
                .setOnCloseListener(closed::add);
        dialog.show();
        idle();

        RecyclerView rows = (RecyclerView) dialog.findViewById(R.id.rv_dialog_menu);
        View road = row(rows, 0);
        // Each tap writes at once, so the first tap on Road trip stores it.
        road.performClick();
        assertEquals(View.VISIBLE, road.findViewById(R.id.dialog_sync_playlist_check).getVisibility());
        assertEquals(Arrays.asList("PL_USER_ROAD"), ids(db.getAllPlayList()));
        // A second tap on Road trip removes it, and the tap on the Chill row stores Chill, which
        // leaves only PL_USER_CHILL.
        road.performClick();
        row(rows, 1).performClick();
        assertEquals(View.GONE, road.findViewById(R.id.dialog_sync_playlist_check).getVisibility());
        assertEquals(Arrays.asList("PL_USER_CHILL"), ids(db.getAllPlayList()));

        dialog.findViewById(R.id.close_dialog_builder).performClick();
        // Close hands back the same list instance, with each selected flag matching the last
        // toggle.
        assertSame(lists, closed.get(0));
        assertEquals(Arrays.asList(false, true), Arrays.asList(lists.get(0).isSelected(), lists.get(1).isSelected()));

        // A new dialog shows its own list, with a check on the synced rows only.
        ArrayList<PlayList> again = db.getAllPlayList();
        // again holds the stored Chill plus an extra Road trip that is not stored, so there is one
        // row of each kind.
        again.add(new PlayList("PL_USER_ROAD", "Road trip", "", null));
        PickPlaylistDialog next = PickPlaylistDialog.create(activity).setPlayLists(again).setHelper(db);
        next.show();
        idle();
        rows = (RecyclerView) next.findViewById(R.id.rv_dialog_menu);
        assertEquals(Arrays.asList("Chill", "Road trip"), Arrays.asList(text(row(rows, 0), R.id.dialog_sync_playlist_title),
                text(row(rows, 1), R.id.dialog_sync_playlist_title)));
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.dialog_sync_playlist_check).getVisibility());
        assertEquals(View.GONE, row(rows, 1).findViewById(R.id.dialog_sync_playlist_check).getVisibility());
        next.dismiss();
    }

    /** Taps the My video footer and answers the account picker it starts. */
    private void pickAccount(int resultCode, Intent data) {
        RecyclerView myVideo = (RecyclerView) activity.findViewById(R.id.rv_sync_list);
        // The footer that opens the picker is the last row of the list.
        row(myVideo, myVideo.getAdapter().getItemCount() - 1).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // receiveResult delivers the result to the activity as if the picker had returned it.
        shadowOf(activity).receiveResult(picker.intent, resultCode, data);
        idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static List<String> ids(List<PlayList> lists) {
        List<String> ids = new ArrayList<>();
        for (PlayList p : lists) ids.add(p.getId());
        return ids;
    }
}
