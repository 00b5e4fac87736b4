/*
 * Builds an explore screen with one horizontal row of genres and three horizontal rows of videos:
 * a regional top list, a Brazil top list and a world list. A tap opens a playlist screen or starts
 * playback. onCreate inflates and binds the views, creates four adapters over lists the fragment
 * owns, and attaches click handlers. It then calls loadFirst, which fills the genre row from a
 * bundled JSON asset and fetches each video row over HTTP. Each response updates its row's list in
 * place and notifies that row's adapter. Every request is tagged with the fragment, so onDestroy
 * can cancel any still pending before it unbinds the views.
 */
package com.cyterex.stream.lanlevan.screen.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanlevan.youtubestream.R;
import com.google.android.gms.analytics.HitBuilders;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cyterex.stream.lanlevan.MainActivity;
import com.cyterex.stream.lanlevan.app.App;
import com.cyterex.stream.lanlevan.basefragment.AbsMainFragment;
import com.cyterex.stream.lanlevan.datamodel.PlayListVideo;
import com.cyterex.stream.lanlevan.datamodel.genre.Genres;
import com.cyterex.stream.lanlevan.datamodel.playlist.PlaylistItem;
import com.cyterex.stream.lanlevan.datamodel.video.VideoBean;
import com.cyterex.stream.lanlevan.screen.adapter.GenresAdapter;
import com.cyterex.stream.lanlevan.screen.adapter.HoriVideoAdapter;
import com.cyterex.stream.lanlevan.screen.adapter.PlayListAdapter;
import com.cyterex.stream.lanlevan.screen.view.LoadingView;
import com.cyterex.stream.lanlevan.screen.widget.ScrollLayout;
import com.cyterex.stream.lanlevan.streamservicemusic.PlayBackService;
import com.cyterex.stream.lanlevan.task.LoadJson;
import com.cyterex.stream.lanlevan.util.Developer;
import com.cyterex.uilib.widget.OverScrollDecoratorHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;

public class ExplorerFragment extends AbsMainFragment {
    private static final String TAG = "ExplorerFragment";

    /**
     * onCreate tells this layout's helper that exploreContent is its current scrollable container.
     */
    @Bind(R.id.explore_scroll) protected ScrollLayout explore;
    @Bind(R.id.explore_content_layout) protected ScrollView exploreContent;
    @Bind(R.id.rv_genres_list) protected RecyclerView recyclerView;
    @Bind(R.id.toolbar) protected Toolbar toolbar;

    @Bind(R.id.tv_recent_list) protected TextView textView;
    @Bind(R.id.tv_more_genres) protected TextView moreGenre;
    @Bind(R.id.tv_more_active) protected TextView moreActive;
    @Bind(R.id.tv_more_top_region) protected TextView topRegion;
    @Bind(R.id.tv_more_top_region_brazil)
    protected TextView topRegionBrazil;

    /**
     * The region request shows this view when it starts, and the world request hides it when it
     * finishes. A world error shows it again while a retry waits.
     */
    @Bind(R.id.loading_view) protected LoadingView loadingView;
    /**
     * Made visible in the world request's onAfter, so this content appears once that request ends,
     * whether it succeeded or failed.
     */
    @Bind(R.id.content_view_layout) protected LinearLayout contentView;

    /**
     * These three fields are package-private rather than protected. The generated binder in the
     * same package can still write them.
     */
    @Bind(R.id.rv_top_region)
    RecyclerView topRegionView;
    @Bind(R.id.rv_top_region_brazil)
    RecyclerView topRegionViewBrazil;

    @Bind(R.id.rv_active)
    RecyclerView activeView;

    private GenresAdapter genreAdapter;
    private HoriVideoAdapter topRegionAdapter;
    private HoriVideoAdapter topRegionAdapterBrazil;
    private HoriVideoAdapter activeAdapter;
    private PlayListAdapter playListAdapter;

    /**
     * These lists are created once in onCreate and handed to the adapters. The loaders change
     * these same instances with clear and addAll instead of assigning new lists, then call
     * notifyDataSetChanged.
     */
    private ArrayList<Genres.GenresBean> list;
    private ArrayList<VideoBean> topRegionList;
    private ArrayList<VideoBean> topRegionListBrazil;
    private ArrayList<VideoBean> activeList;
    private ArrayList<PlaylistItem> channelList;

    /**
     * Set up once in onCreate with pretty printing and null serialization. loadFirst calls create
     * on it again for the genre parser and for each request's parser.
     */
    private GsonBuilder builder;
    private Gson gson;

    private Intent serviceIntent;

    /**
     * Arguments are an empty Bundle. The screen needs no parameters.
     */
    public static ExplorerFragment newInstance() {

        Bundle args = new Bundle();

        ExplorerFragment fragment = new ExplorerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.view_fragment_explorer );
        ButterKnife.bind( this, getView() );
        toolbar.setTitle( getString( R.string.tab_explorer_title ) );
        initToolbarMenu( toolbar );

        serviceIntent = new Intent( getContext(), PlayBackService.class );

        // Points the outer scroll layout's helper at the inner ScrollView as the view that
        // currently scrolls.
        explore.getHelper().setCurrentScrollableContainer( exploreContent );

        builder = new GsonBuilder();
        builder.setPrettyPrinting().serializeNulls();

        genreAdapter = new GenresAdapter( getContext() );
        topRegionAdapter = new HoriVideoAdapter( getContext() );
        topRegionAdapterBrazil = new HoriVideoAdapter(getContext());
        activeAdapter = new HoriVideoAdapter( getContext() );

        list = new ArrayList<>();
        topRegionList = new ArrayList<>();
        topRegionListBrazil = new ArrayList<>( );
        activeList = new ArrayList<>( );

        //Hori item
        topRegionAdapter.setList( topRegionList );
        topRegionAdapterBrazil.setList(topRegionListBrazil);
        genreAdapter.setList( list );
        activeAdapter.setList(activeList);

        topRegionAdapter.setFirstOnly(true);
        topRegionAdapterBrazil.setFirstOnly(true);
        genreAdapter.setFirstOnly( true );
        activeAdapter.setFirstOnly(true);

        recyclerView.setAdapter( genreAdapter );
        topRegionView.setAdapter( topRegionAdapter );
        topRegionViewBrazil.setAdapter( topRegionAdapterBrazil );
        activeView.setAdapter( activeAdapter );

        // A genre tap opens a PlayListFragment for the tapped genre bean, taken from the list the
        // adapter passes in.
        genreAdapter.setOnClickItemListener( new GenresAdapter.OnClickItemListener() {
            @Override
            public void onClick(ArrayList<Genres.GenresBean> list, int position) {
                start( PlayListFragment.newInstance( list.get( position ) ) );
            }
        } );

        // Each video row plays from its own playlist id, read from string resources. The id is
        // captured by the listener that getOnItemClick builds.
        activeAdapter.setOnClickItemListener(getOnItemClick(getString(R.string.top_world_playlist)));
        topRegionAdapter.setOnClickItemListener(getOnItemClick(getString(R.string.top_region_playlist)));
        topRegionAdapterBrazil.setOnClickItemListener(getOnItemClick(getString(R.string.top_region_playlist_brazil)));

        // All four rows scroll horizontally. Each layout manager is created with reverseLayout set
        // to false.
        recyclerView.setLayoutManager( new LinearLayoutManager(
                getContext(), OrientationHelper.HORIZONTAL, false ) );//Genres
        OverScrollDecoratorHelper.setUpOverScroll(recyclerView, 1);

        topRegionView.setLayoutManager( new LinearLayoutManager(
                getContext(), OrientationHelper.HORIZONTAL, false ) );
        topRegionViewBrazil.setLayoutManager(new LinearLayoutManager(
                getContext(), OrientationHelper.HORIZONTAL, false));
        OverScrollDecoratorHelper.setUpOverScroll(topRegionView, 1);
        OverScrollDecoratorHelper.setUpOverScroll(topRegionViewBrazil, 1);

        activeView.setLayoutManager( new LinearLayoutManager(
                getContext(), OrientationHelper.HORIZONTAL, false ) );
        OverScrollDecoratorHelper.setUpOverScroll(activeView, 1);

        // Called only after the adapters, lists and listeners exist, because the responses write
        // into those lists and notify those adapters.
        loadFirst();

        // The "more" links open a full playlist screen. Each passes the same playlist id string
        // its row uses, plus a title string.
        moreGenre.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start( GenreFragment.newInstance() );
            }
        } );

        topRegion.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start( PlayListFragment.newInstance(getString(R.string.top_region_playlist), getString(R.string.top_region_title) ) );
            }
        } );

        topRegionBrazil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start( PlayListFragment.newInstance(getString(R.string.top_region_playlist_brazil), getString(R.string.top_region_title_brazil) ) );
            }
        });

        moreActive.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start( PlayListFragment.newInstance(getString(R.string.top_world_playlist), getString(R.string.top_world_title)) );
            }
        } );

    }

    /**
     * Genres load synchronously from genres.json. The three video rows load asynchronously and may
     * finish in any order. A failed world request restarts this whole method three seconds later,
     * so the genre asset and all three requests run again and replace what the rows held.
     */
    private void loadFirst() {
        // The assigned Gson is used only to parse the genre asset. Each request below builds its
        // own instance from the same builder.
        gson = builder.create();
        String data = null;
        // The asset is read only while a context is present. Otherwise data stays null and the
        // genre list keeps what it already has.
        if ( getContext() != null ) {
            data = Developer.getAssets( getContext().getResources(), "genres.json" );
        }
        // Clearing before addAll means a reload replaces the genres instead of appending to them.
        // No notifyDataSetChanged follows here.
        if ( data != null ) {
            list.clear();
            list.addAll( gson.fromJson( data, Genres.class ).getGenres() );
        }

        // Region row. The request id comes from the region playlist string and the region code
        // string, with 10 as the third argument to getVideos.
        OkHttpUtils.get()
            .url( Developer.getVideos(getString(R.string.top_region_playlist), getString(R.string.region_code), 10) )
            .tag( this )
            .build()
            .execute(new LoadJson<PlayListVideo>( builder.create(), PlayListVideo.class ) {
                // Only this request shows the loading view as it starts. The other two rely on it
                // already being visible.
                @Override public void onBefore(Request request, int id) {
                    loadingView.smoothToShow();
                    super.onBefore(request, id);
                }

                @Override
                public void onResponse(PlayListVideo response, int id) {
                    // A null response shows a toast and leaves the current row contents as they
                    // are.
                    if (response != null) {
                        ArrayList<VideoBean> listVideo = VideoBean.getListFromResource(response);
                        // Clear then addAll, so a repeat load replaces the row instead of growing
                        // it.
                        topRegionList.clear();
                        topRegionList.addAll(listVideo);
                        topRegionAdapter.notifyDataSetChanged();
                    }else{
                        Toast.makeText(getContext(), "Sorry! Some error occurred!", Toast.LENGTH_LONG).show();
                    }
                }
            });


        // Brazil row. It follows the same pattern as the region row, with the Brazil playlist and
        // region code and no onBefore override.
        OkHttpUtils.get()
                .url( Developer.getVideos(getString(R.string.top_region_playlist_brazil), getString(R.string.region_code_brazil), 10) )
                .tag( this )
                .build()
                .execute(new LoadJson<PlayListVideo>( builder.create(), PlayListVideo.class ) {
                    @Override
                    public void onResponse(PlayListVideo response, int id) {
                        if (response != null) {
                            ArrayList<VideoBean> listVideo = VideoBean.getListFromResource(response);
                            topRegionListBrazil.clear();
                            topRegionListBrazil.addAll(listVideo);
                            topRegionAdapterBrazil.notifyDataSetChanged();
                        }else{
                            Toast.makeText(getContext(), "Sorry! Some error occurred!", Toast.LENGTH_LONG).show();
                        }
                    }
                });

        // World row. This is the only request that hides the loading view, reveals the content,
        // and retries the load on error.
        OkHttpUtils.get()
            .url( Developer.getVideos( getString(R.string.top_world_playlist), getString( R.string.region_code ), 10 ) )
            .tag( this )
            .build()
            .execute( new LoadJson<PlayListVideo>( builder.create(), PlayListVideo.class ) {
                @Override
                public void onResponse( PlayListVideo response, int id ) {
                    // The response goes to getListFromResource without a null check. A null list
                    // adds nothing, yet the adapter is still notified. Items are appended to
                    // activeList without clearing it first.
                    ArrayList<VideoBean> list = VideoBean.getListFromResource(response);
                    if ( list != null ) {
                        activeList.addAll( list );
                    }
                    activeAdapter.notifyDataSetChanged();
                }

                @Override
                public void onAfter(int id) {
                    loadingView.smoothToHide();
                    contentView.setVisibility( View.VISIBLE );
                    super.onAfter(id);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    loadingView.smoothToShow();
                    loadingView.postDelayed( new Runnable() {
                        @Override
                        public void run() {
                            if ( isAdded() ) loadFirst();
                        }
                    }, 3000 );
                    super.onError(call, e, id);
                }
            } );

    }

    /**
     * Builds a row click handler bound to one playlist id. getActivity is cast to MainActivity, so
     * this handler assumes that host activity. The handler shows ads, asks PlayBackService to play
     * the tapped position within the row's list, then sends a playvideo analytics event.
     */
    private HoriVideoAdapter.OnClickItemListener getOnItemClick(final String playlistId) {
        return new HoriVideoAdapter.OnClickItemListener() {
            @Override
            public void onClick(ArrayList<VideoBean> list, int position) {
                ((MainActivity) getActivity()).showAds();//show ads when user plays audio
                PlayBackService.playVideoFromPlayList(getContext(), playlistId, list, position);
                App.tracker().send(new HitBuilders.EventBuilder()
                        .setCategory("Action")
                        .setAction("playvideo")
                        .setLabel("PlayVideo")
                        .build());
            }
        };
    }

    @Override
    public void onDestroy() {
        // Pending requests are cancelled and views unbound before the superclass tears down.
        OkHttpUtils.getInstance().cancelTag( this );
        // The request tag set in loadFirst is what cancelTag matches here. Cancelling first keeps
        // late callbacks from reaching views that unbind has just nulled.
        ButterKnife.unbind( this );
        super.onDestroy();
    }
}
