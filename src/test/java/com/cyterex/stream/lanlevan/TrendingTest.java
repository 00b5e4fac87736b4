package com.cyterex.stream.lanlevan;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterex.stream.lanlevan.screen.fragment.ChannelFragment;
import com.cyterex.stream.lanlevan.screen.fragment.TrendingFragment;
import com.lanlevan.youtubestream.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.cyterex.stream.lanlevan.ExplorerTest.shown;
import static org.junit.Assert.assertEquals;

/**
 * Job 5: the Trending chart and channel grid, and a channel's paged videos.
 */
public class TrendingTest extends AppTestCase {

    @Test
    public void chartRanksTwentyWithRainbowTopTenAndChannelsGrid() throws Exception {
        View root = openTrending();
        final RecyclerView chart = root.findViewById(R.id.rv_chart_list);
        waitFor(() -> chart.getAdapter().getItemCount() == 20);
        idle();
        int[] rainbow = activity.getResources().getIntArray(R.array.rainbow);
        for (int i = 0; i < 20; i++) {
            TextView rank = chart.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.chart_position);
            assertEquals(String.format("%02d", i + 1), rank.getText().toString());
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
        View root = shown(activity.getSupportFragmentManager(), ChannelFragment.class).getView();
        final RecyclerView list = root.findViewById(R.id.rv_channel_video);
        final ImageView thumb = root.findViewById(R.id.iv_channel_thumb_toolbar);
        waitFor(() -> list.getAdapter().getItemCount() == 25);
        assertEquals("Song 50 - Music One", title(list, 0, R.id.tv_video_title));
        // The first video's 120x90 thumbnail replaces the 64x64 placeholder.
        waitFor(() -> {
            Drawable d = thumb.getDrawable();
            return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 120;
        });

        list.scrollToPosition(24);
        waitFor(() -> list.getAdapter().getItemCount() == 50);
        assertEquals("Song 26 - Music One", title(list, 24, R.id.tv_video_title));
        list.scrollToPosition(49);
        waitFor(() -> "No more video".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(50, list.getAdapter().getItemCount());
        assertEquals("Song 01 - Music One", title(list, 49, R.id.tv_video_title));
    }

    private View openTrending() {
        launch();
        return shown(activity.getSupportFragmentManager(), TrendingFragment.class).getView();
    }
}
