/*
 * Launches the main activity with native graphics and waits until the chart list has rows. It
 * prints every text on screen and checks the bottom bar's four labels and one chart title. Then it
 * draws the decor view into an ARGB bitmap the size of the window and writes it as
 * target/start-screen.png.
 */
package com.cyterex.stream.lanlevan;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlevan.youtubestream.R;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The README's start command: MainActivity from the manifest, printed and saved as target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreenTest extends AppTestCase {

    @Test
    public void startShowsBottomBarAndTrending() throws Exception {
        launch();
        final RecyclerView chart = (RecyclerView) activity.findViewById(R.id.rv_chart_list);
        waitFor(() -> chart.getAdapter().getItemCount() > 0);
        // Runs remaining queued work after rows arrive, so the texts and the drawing reflect a
        // settled screen.
        idle();
        View decor = activity.getWindow().getDecorView();
        List<String> texts = shownTexts(decor);
        System.out.println("Screen shows: " + texts);
        assertEquals(java.util.Arrays.asList("Trending", "Explorer", "My video", "More"),
                shownTexts(activity.findViewById(R.id.bottomBar)));
        assertTrue(texts.contains("Song 01 - Music Two"));

        // Native graphics mode lets draw() produce real pixels; the size comes from the laid-out
        // decor view.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
