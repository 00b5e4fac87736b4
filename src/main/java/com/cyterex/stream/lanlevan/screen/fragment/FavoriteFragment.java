/*
 * Shows the favorite videos stored in a local SQLite database as an animated vertical list, and
 * plays them as a playlist when one is tapped. onCreate opens the database helper, binds the views
 * and fills the VideoAdapter. It also sets the item animation and wires the click handler.
 * onResume calls update, which queries the database again and refreshes the list. Favorites
 * changed on another screen therefore appear on return. onDestroy closes the helper, so update
 * only runs between onCreate and onDestroy.
 */
package com.cyterex.stream.lanlevan.screen.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.animation.OvershootInterpolator;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanlevan.youtubestream.R;
import com.google.android.gms.analytics.HitBuilders;
import com.cyterex.stream.lanlevan.MainActivity;
import com.cyterex.stream.lanlevan.app.App;
import com.cyterex.stream.lanlevan.basefragment.AbsSwipeBackFragment;
import com.cyterex.stream.lanlevan.datamodel.DataHelper;
import com.cyterex.stream.lanlevan.datamodel.video.VideoBean;
import com.cyterex.stream.lanlevan.screen.adapter.SyncListAdapter;
import com.cyterex.stream.lanlevan.screen.adapter.VideoAdapter;
import com.cyterex.stream.lanlevan.streamservicemusic.PlayBackService;
import com.cyterex.uilib.widget.OverScrollDecoratorHelper;

import java.util.ArrayList;

public class FavoriteFragment extends AbsSwipeBackFragment {

    @Bind(R.id.toolbar) protected Toolbar toolbar;
    @Bind(R.id.rv_favorite_list) protected RecyclerView favoriteList;

    private SyncListAdapter adapter;
    private DataHelper dbHelper;

    private VideoAdapter favoriteAdapter;

    public static FavoriteFragment newInstance() {

        Bundle args = new Bundle();

        FavoriteFragment fragment = new FavoriteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.view_fragment_favorite );
        ButterKnife.bind( this, getView() );
        toolbar.setTitle( getString( R.string.tab_favorite_video ) );
        initToolbarBack( toolbar );
        initToolbarMenu( toolbar );
        // Opened here and closed in onDestroy. Both the initial load and every update call query
        // through it.
        dbHelper = new DataHelper( getContext(), "db.sqlite" );

        adapter = new SyncListAdapter( getContext() );
        favoriteAdapter = new VideoAdapter( getContext() );

        favoriteAdapter.setList( (ArrayList) dbHelper.getFavoriteVideo() );
        favoriteAdapter.setType(VideoAdapter.TYPE_FAVORITE); /// for video item favorite
        favoriteAdapter.setFirstOnly(false);
        favoriteAdapter.setDuration(500);
        // Items animate for 500 ms with an overshoot interpolator of tension 0.5.
        favoriteAdapter.setInterpolator(new OvershootInterpolator(0.5f));

        favoriteList.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));
        favoriteList.setAdapter(favoriteAdapter);
        OverScrollDecoratorHelper.setUpOverScroll(favoriteList, 0);

        favoriteAdapter.setOnClickItemListener( new VideoAdapter.OnClickItemListener() {
            @Override
            public void onClick(ArrayList<Object> list, int position) {
                ArrayList<VideoBean> listVideoBean = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getClass().toString().equals(VideoBean.class.toString())) {
                        listVideoBean.add((VideoBean) list.get(i));
                    }
                }

                ((MainActivity) getActivity()).showAds();
                // The fixed string "favorite_list" is passed as the playlist id for this playback.
                PlayBackService.playVideoFromPlayList(getContext(), "favorite_list",  listVideoBean, position);

                App.tracker().send(new HitBuilders.EventBuilder()
                        .setCategory("Action")
                        .setAction("playvideo")
                        .setLabel("PlayVideo")
                        .build());
            }
        } );
    }

    @Override
    public void onResume() {
        update();
        super.onResume();
    }

    /**
     * The adapter gets a fresh query result in place of its list, followed by a full data-set
     * change notification.
     */
    public void update() {
        favoriteAdapter.setList( (ArrayList) dbHelper.getFavoriteVideo() );
        favoriteAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // Closing here means any later update call would query a closed helper.
        dbHelper.close();
        super.onDestroy();
    }

}
