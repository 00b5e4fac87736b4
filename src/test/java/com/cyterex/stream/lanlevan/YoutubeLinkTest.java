/*
 * Starts the YoutubeLink activity with each link intent and checks that it finishes at once and
 * starts YoutubeLinkService. Robolectric only records that start, so the test runs the service
 * itself from the recorded intent. It then waits for PlayBackService to be started with a
 * one-video list at position 0. The second test checks that a missing or other action starts no
 * service at all.
 */
package com.cyterex.stream.lanlevan;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.cyterex.stream.lanlevan.datamodel.video.VideoBean;
import com.cyterex.stream.lanlevan.eventcustom.YoutubeLink;
import com.cyterex.stream.lanlevan.streamservicemusic.PlayBackService;
import com.cyterex.stream.lanlevan.streamservicemusic.YoutubeLinkService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * YouTube links (VIEW youtube.com and youtu.be, SEND text, Play_GCM) play their video.
 */
public class YoutubeLinkTest extends AppTestCase {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void eachLinkFormFetchesItsVideoAndPlaysIt() throws Exception {
        // Four forms: a VIEW watch URL with v=, a VIEW short link whose path is the id, SEND
        // text/plain with the link in EXTRA_TEXT, and the "Play_GCM" action with a video_id extra.
        Intent[] links = {
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=va001")),
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/vb002")),
                new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://youtu.be/vc003"),
                new Intent("Play_GCM").putExtra("video_id", "vd004")};
        // The id and title expected for the link at the same index.
        String[][] expected = {{"va001", "Song 01 - Music One"}, {"vb002", "Song 02 - Music Two"},
                {"vc003", "Song 03 - Music Three"}, {"vd004", "Song 04 - Music Four"}};
        for (int i = 0; i < links.length; i++) {
            assertTrue(Robolectric.buildActivity(YoutubeLink.class, links[i]).create().get().isFinishing());
            // getNextStartedService takes and removes the oldest recorded start, so each round
            // reads its own fetch intent.
            Intent fetch = shadowOf(app).getNextStartedService();
            assertEquals(YoutubeLinkService.class.getName(), fetch.getComponent().getClassName());
            ServiceController<YoutubeLinkService> worker =
                    Robolectric.buildService(YoutubeLinkService.class, fetch).create().startCommand(0, 1);

            final Intent[] play = new Intent[1];
            // The array lets the lambda hand back the intent it polled for.
            waitFor(() -> (play[0] = shadowOf(app).getNextStartedService()) != null);
            // The worker is destroyed each round, after its play intent has been taken.
            worker.destroy();
            assertEquals(PlayBackService.class.getName(), play[0].getComponent().getClassName());
            ArrayList<VideoBean> list = play[0].getParcelableArrayListExtra(PlayBackService.EXTRA_LIST);
            assertEquals(1, list.size());
            assertEquals(expected[i][0], list.get(0).getVideoId());
            assertEquals(expected[i][1], list.get(0).getVideoTitle());
            // A default of -1 makes a missing position extra fail rather than pass as 0.
            assertEquals(0, play[0].getIntExtra(PlayBackService.EXTRA_POSITION, -1));
        }
    }

    @Test
    public void noOrAnotherActionFinishesWithoutFetching() {
        // An explicit intent with no action, then ACTION_MAIN.
        for (Intent intent : new Intent[]{new Intent(app, YoutubeLink.class), new Intent(Intent.ACTION_MAIN)}) {
            assertTrue(Robolectric.buildActivity(YoutubeLink.class, intent).create().get().isFinishing());
        }
        // Null shows that neither intent started any service.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
