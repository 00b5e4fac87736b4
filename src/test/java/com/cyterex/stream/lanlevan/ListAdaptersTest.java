/*
 * Reads one playlists response body from the URL that Developer.getUserPlaylists builds. Gson
 * parses that body twice: once whole into TempGenres, and once as a list of PlaylistItem taken
 * from its items array. Each list is fed to its adapter. bindAndTap builds and binds a holder
 * outside any window, checks the title at one position, then clicks the row and reads back what
 * the listener stored. Both listeners write the same mTapped field, so each result is checked
 * before the next tap.
 */
package com.cyterex.stream.lanlevan;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cyterex.stream.lanlevan.basefragment.RecyclerViewHolder;
import com.cyterex.stream.lanlevan.datamodel.genre.TempGenres;
import com.cyterex.stream.lanlevan.datamodel.playlist.PlaylistItem;
import com.cyterex.stream.lanlevan.screen.adapter.PlayListAdapter;
import com.cyterex.stream.lanlevan.screen.adapter.TempGenresAdapter;
import com.cyterex.stream.lanlevan.util.Developer;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lanlevan.youtubestream.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * TempGenresAdapter and PlayListAdapter bind the stand-in server's playlists and report taps.
 */
public class ListAdaptersTest extends AppTestCase {
    private final Context mContext = RuntimeEnvironment.getApplication();
    /**
     * The last listener call, stored as {list, position}. It is set to null before each tap, so a
     * click that reaches no listener fails when mTapped[1] is read.
     */
    private Object[] mTapped;

    @Test
    public void tempGenresAndPlayListAdaptersBindTitlesAndReportTaps() throws Exception {
        String body;
        // The \A delimiter matches only at the start of input, so next() returns the whole stream
        // as one token.
        try (Scanner in = new Scanner(new URL(Developer.getUserPlaylists("ya29.standin.tester@example.com", null, 3))
                .openStream(), "UTF-8").useDelimiter("\\A")) {
            body = in.next();
        }
        Gson gson = new Gson();
        // Serves only as the parent that createViewHolder inflates into; the list is never
        // attached to a window.
        RecyclerView parent = new RecyclerView(mContext);
        parent.setLayoutManager(new LinearLayoutManager(mContext));

        ArrayList<TempGenres.GenresBean> genres = gson.fromJson(body, TempGenres.class).getItems();
        TempGenresAdapter genresAdapter = new TempGenresAdapter(mContext);
        genresAdapter.setList(genres);
        genresAdapter.setOnClickItemListener(new TempGenresAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(ArrayList<TempGenres.GenresBean> list, int position) {
                mTapped = new Object[]{list, position};
            }
        });
        // The body holds three playlists, so position 2 is the last one.
        assertEquals(3, genresAdapter.getItemCount());
        bindAndTap(genresAdapter, parent, 2, R.id.square_genres_title, "Focus");
        // assertSame shows the listener receives the very list given to setList, not a copy.
        assertSame(genres, mTapped[0]);

        // Only the items array is parsed here, so each entry maps straight onto a PlaylistItem.
        ArrayList<PlaylistItem> items = gson.fromJson(JsonParser.parseString(body).getAsJsonObject().get("items"),
                new TypeToken<ArrayList<PlaylistItem>>() { }.getType());
        PlayListAdapter playListAdapter = new PlayListAdapter(mContext);
        playListAdapter.setList(items);
        playListAdapter.setOnClickItemListener(new PlayListAdapter.OnClickItemListener() {
            @Override
            public void onClick(ArrayList<PlaylistItem> list, int position) {
                mTapped = new Object[]{list, position};
            }
        });
        bindAndTap(playListAdapter, parent, 1, R.id.tv_playlist_name, "Chill");
        assertSame(items, mTapped[0]);
    }

    private void bindAndTap(RecyclerView.Adapter<RecyclerViewHolder> adapter, RecyclerView parent, int position,
                            int titleId, String title) {
        // Asks for view type 0, and the title lookup below depends on the layout inflated for that
        // type.
        RecyclerViewHolder holder = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(holder, position);
        assertEquals(title, ((TextView) holder.itemView.findViewById(titleId)).getText().toString());
        mTapped = null;
        holder.itemView.performClick();
        // The int position is boxed to compare equal with the Integer the listener stored.
        assertEquals(position, mTapped[1]);
    }
}
