/*
 * Shows a two-column grid of genres read from the bundled genres.json asset and opens a playlist
 * screen for the tapped genre. All setup happens in onCreate, in order: inflate and bind the
 * views, configure the toolbar, attach an adapter given an empty list, parse the JSON with Gson,
 * add its genres to that list and redraw the grid. Each tap leads to a new screen pushed with
 * start.
 */
package com.cyterex.stream.lanlevan.screen.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanlevan.youtubestream.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cyterex.stream.lanlevan.MainActivity;
import com.cyterex.stream.lanlevan.basefragment.AbsSwipeBackFragment;
import com.cyterex.stream.lanlevan.datamodel.genre.Genres;
import com.cyterex.stream.lanlevan.screen.adapter.GenresAdapter;
import com.cyterex.stream.lanlevan.util.Developer;
import com.cyterex.uilib.widget.OverScrollDecoratorHelper;

import java.util.ArrayList;

public class GenreFragment extends AbsSwipeBackFragment {

    @Bind(R.id.rv_channel_playlist)
    protected RecyclerView listView;

    @Bind(R.id.toolbar)
    protected Toolbar toolbar;

    private ArrayList<Genres.GenresBean> list;

    private GenresAdapter adapter;

    private GsonBuilder builder;

    private Gson gson;

    /**
     * Arguments are an empty Bundle, since the screen takes no parameters.
     */
    public static GenreFragment newInstance() {
        Bundle args = new Bundle();
        GenreFragment fragment = new GenreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_fragment_genre);
        // Binding has to come before the toolbar and listView calls below, which would otherwise
        // use null fields.
        ButterKnife.bind(this, getView());
        toolbar.setTitle(getString(R.string.genres_list_title));
        initToolbarMenu(toolbar);
        initToolbarBack(toolbar);

        list = new ArrayList<>();
        adapter = new GenresAdapter(getContext());
        adapter.setList(list);
        listView.setAdapter(adapter);

        builder = new GsonBuilder();
        // Pretty printing and null serialization only shape Gson's output, so they do not change
        // how fromJson reads the asset.
        builder.setPrettyPrinting().serializeNulls();
        listView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        gson = builder.create();
        // Parses the asset into Genres and appends its genre list; malformed JSON throws from
        // fromJson during onCreate.
        list.addAll(gson.fromJson(
                Developer.getAssets(getContext().getResources(), "genres.json")
                , Genres.class).getGenres());
        adapter.notifyDataSetChanged();

        // The click handler casts the host to MainActivity to show ads, so it assumes that
        // activity, then pushes PlayListFragment for the genre at the tapped position.
        adapter.setOnClickItemListener(new GenresAdapter.OnClickItemListener() {
            @Override
            public void onClick(ArrayList<Genres.GenresBean> list, int item) {
                ((MainActivity) getActivity()).showAds();
                start(PlayListFragment.newInstance(list.get(item)));
            }
        });
        OverScrollDecoratorHelper.setUpOverScroll(listView, 1);
    }
}
