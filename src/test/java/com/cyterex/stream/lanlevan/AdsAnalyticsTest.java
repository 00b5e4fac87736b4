/*
 * Tests how often MainActivity.showAds shows a full-screen ad, and which events the tracker sends.
 * Both checks read ShadowLog: ad shows are counted under the tag "Ads" and tracker hits under
 * "Analytics". Developer.COUNT_AD_FULL is static and shared by every test, so it is zeroed both
 * before and after each one.
 */
package com.cyterex.stream.lanlevan;

import android.support.v7.widget.RecyclerView;

import com.cyterex.stream.lanlevan.util.Developer;
import com.google.android.gms.ads.InterstitialAd;
import com.lanlevan.youtubestream.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The showAds cadence on the ads stand-in, and analytics events through App.tracker().
 */
public class AdsAnalyticsTest extends AppTestCase {

    @Before
    public void resetAds() {
        Developer.COUNT_AD_FULL = 0;
        ShadowLog.clear();
    }

    @After
    public void restoreAds() {
        // The loaded flag is static as well, so it is cleared here or a later test would see a
        // ready ad.
        InterstitialAd.setTestAdLoaded(false);
        Developer.COUNT_AD_FULL = 0;
    }

    @Test
    public void withoutLoadedAdNothingShowsButCountAdvances() {
        launch();
        activity.showAds();
        idle();
        assertEquals(0, ShadowLog.getLogsForTag("Ads").size());
        assertEquals(1, Developer.COUNT_AD_FULL);
    }

    /** The 90 s window runs on System.currentTimeMillis, which Robolectric's fake clock does not move. */
    @Test
    public void loadedAdShowsOnEvenCountsOnlyWithin90Seconds() {
        // The count before each call is 0, 1 and then 2. The ad shows at 0 and 2 but not at 1, and
        // every call adds one, ending at 3.
        InterstitialAd.setTestAdLoaded(true);
        launch();
        activity.showAds();
        idle();
        assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
        activity.showAds();
        idle();
        assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
        activity.showAds();
        idle();
        assertEquals(2, ShadowLog.getLogsForTag("Ads").size());
        assertEquals(3, Developer.COUNT_AD_FULL);
    }

    @Test
    public void trackerGetsStartChannelAndStopEvents() {
        launch();
        RecyclerView channels = (RecyclerView) activity.findViewById(R.id.rv_channel_list);
        // Launch has already logged start-using. This click adds the Channel hit for the first
        // row, and pause plus stop add stop-using, which gives three hits in that order.
        channels.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        controller.pause().stop();
        List<String> hits = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) hits.add(item.msg);
        assertEquals(3, hits.size());
        assertTrue(hits.get(0).contains("action=start-using"));
        assertTrue(hits.get(1).contains("action=Channel") && hits.get(1).contains("label=Music One"));
        assertTrue(hits.get(2).contains("action=stop-using"));
        // It is destroyed here and set to null so closeActivity does not pause and stop it a
        // second time.
        controller.destroy();
        controller = null;
    }
}
