/*
 * Drives MainActivity by tab index and uses shown() to check which fragment's view is on screen,
 * so each assertion relies on indices 0 to 3 giving Trending, Explorer, Personal and MoreOption.
 * shown() calls find(), which walks the activity's fragment managers depth first for the first
 * fragment of a class, and then tests that fragment's view.
 */
package com.cyterex.stream.lanlevan;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.cyterex.stream.lanlevan.screen.fragment.ExplorerFragment;
import com.cyterex.stream.lanlevan.screen.fragment.MoreOptionFragment;
import com.cyterex.stream.lanlevan.screen.fragment.PersonalFragment;
import com.cyterex.stream.lanlevan.screen.fragment.PlayListFragment;
import com.cyterex.stream.lanlevan.screen.fragment.TrendingFragment;
import com.lanlevan.youtubestream.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The bottom bar switches tabs and each tab keeps its screen; the More tab's settings list.
 */
public class TabsTest extends AppTestCase {

    @Test
    public void eachTabShowsItsRootAndKeepsItsStack() {
        launch();
        assertTrue(shown(TrendingFragment.class));
        selectTab(1);
        assertTrue(shown(ExplorerFragment.class));
        assertFalse(shown(TrendingFragment.class));
        selectTab(2);
        assertTrue(shown(PersonalFragment.class));
        assertFalse(shown(ExplorerFragment.class));
        selectTab(3);
        assertTrue(shown(MoreOptionFragment.class));
        assertFalse(shown(PersonalFragment.class));

        // Back in tab 1, tapping tv_more_active in Explorer opens a PlayListFragment inside that
        // tab.
        selectTab(1);
        assertTrue(shown(ExplorerFragment.class));
        assertFalse(shown(MoreOptionFragment.class));
        activity.findViewById(R.id.tv_more_active).performClick();
        idle();
        assertTrue(shown(PlayListFragment.class));
        selectTab(0);
        assertTrue(shown(TrendingFragment.class));
        assertFalse(shown(PlayListFragment.class));
        // Reselecting tab 1 shows PlayList, not Explorer, so the tab gives back the top of its
        // stack rather than its root.
        selectTab(1);
        assertTrue(shown(PlayListFragment.class));
        assertFalse(shown(ExplorerFragment.class));
    }

    @Test
    public void aSecondMainActivityOpensItsOwnTabs() throws Exception {
        launch();
        selectTab(1);
        // The controller field is read again after the next launch(), so the first activity's
        // controller is saved here to be destroyed at the end.
        ActivityController<MainActivity> first = controller;
        // As the daily notification does while the app is open.
        launch();
        selectTab(1);
        // Its own Explorer shows its rows once they arrive.
        waitFor(() -> {
            View genres = activity.findViewById(R.id.rv_genres_list);
            return genres != null && genres.isShown();
        });
        // The first activity is destroyed only after the second has shown its genres, so both were
        // alive during the check.
        first.pause().stop().destroy();
    }

    @Test
    public void moreTabListsPopupPlayerSize() {
        launch();
        selectTab(3);
        assertTrue(shownTexts(activity.findViewById(R.id.sv_more_option)).contains("Popup player size"));
    }

    /** Whether a fragment of that class, anywhere in the tab stacks, has its view on screen. */
    private boolean shown(Class<? extends Fragment> cls) {
        Fragment fragment = find(activity.getSupportFragmentManager(), cls);
        // A match with no view yet, or whose view or an ancestor is not visible, counts as not
        // shown.
        return fragment != null && fragment.getView() != null && fragment.getView().isShown();
    }

    private static Fragment find(FragmentManager fm, Class<? extends Fragment> cls) {
        // A fragment is tested before its children, and the first match in getFragments order
        // wins, so with two instances of a class only the first found is judged.
        for (Fragment fragment : fm.getFragments()) {
            if (cls.isInstance(fragment)) return fragment;
            Fragment inner = find(fragment.getChildFragmentManager(), cls);
            if (inner != null) return inner;
        }
        // Null when nothing matches at any depth, which shown() reads as not shown.
        return null;
    }
}
