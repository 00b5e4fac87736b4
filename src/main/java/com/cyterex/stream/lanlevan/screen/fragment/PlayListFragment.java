/*
 * Shows a playlist's videos one page at a time and plays them on tap. onCreate reads the playlist
 * id and title, builds the adapter over the shared list and calls loadData for the first page.
 * After that, each load-more callback either calls loadMore for the page named by nextPageToken or
 * ends paging through noMoreVideo. Every response stores a new nextPageToken, so that field
 * decides which page is fetched next. A tap filters the list down to real videos and hands them to
 * PlayBackService under the playlist id.
 */
package com.cyterex.stream.lanlevan.screen.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import com.lanlevan.youtubestream.R;
import com.google.android.gms.analytics.HitBuilders;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cyterex.stream.lanlevan.app.App;
import com.cyterex.stream.lanlevan.basefragment.AbsSwipeBackFragment;
import com.cyterex.stream.lanlevan.datamodel.PlayListVideo;
import com.cyterex.stream.lanlevan.datamodel.genre.Genres;
import com.cyterex.stream.lanlevan.datamodel.video.VideoBean;
import com.cyterex.stream.lanlevan.screen.adapter.VideoAdapter;
import com.cyterex.stream.lanlevan.screen.view.LoadingView;
import com.cyterex.stream.lanlevan.streamservicemusic.PlayBackService;
import com.cyterex.stream.lanlevan.task.LoadJson;
import com.cyterex.stream.lanlevan.util.Developer;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Shows one YouTube playlist's videos, loaded 20 at a time, in a list that mixes videos with a
 * trailing loading row. Tapping a video plays the list under the playlist's id.
 */
public class PlayListFragment extends AbsSwipeBackFragment {
    /**
     * Bundle keys shared by createArgs, which writes them, and onCreate, which reads them;
     * UserPlayListFragment builds its arguments through the same createArgs.
     */
    private static final String ARG_PLAYLIST_ID = "playlist_id";
    private static final String ARG_TITLE = "title";

    protected Toolbar toolbar;
    protected LoadingView loadingView;
    protected RecyclerView playListVideo;

    /**
     * Given to the adapter once in onCreate and afterwards only changed in place, never
     * reassigned, so each notifyDataChanged shows the same list with the new rows.
     */
    private ArrayList<Object> list;
    private VideoAdapter adapter;
    private String playlistId;
    /**
     * Null until the first response and again after a page comes without a token; onLoadMore reads
     * it to choose between loadMore and noMoreVideo.
     */
    private String nextPageToken;
    /**
     * mGson parses the first page; builder is kept so loadMore can create a Gson with the same
     * pretty-printing and null settings for each later page.
     */
    private Gson mGson;
    private GsonBuilder builder;

    /**
     * A genre opens its playlist, with the genre title as the toolbar title.
     */
    public static PlayListFragment newInstance(Genres.GenresBean bean) {
        return newInstance(bean.getPlaylistId(), bean.getGenreTitle());
    }

    public static PlayListFragment newInstance(String playlistId, String title) {
        PlayListFragment fragment = new PlayListFragment();
        fragment.setArguments(createArgs(playlistId, title));
        return fragment;
    }

    /**
     * The arguments every playlist screen reads in onCreate.
     */
    protected static Bundle createArgs(String playlistId, String title) {
        Bundle args = new Bundle();
        args.putString(ARG_PLAYLIST_ID, playlistId);
        args.putString(ARG_TITLE, title);
        return args;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_fragment_playlist);
        toolbar = getView().findViewById(R.id.toolbar);
        loadingView = getView().findViewById(R.id.loading_view);
        playListVideo = getView().findViewById(R.id.rv_playlist_video);

        // Must be read before loadData and the click listener, since both put it into their
        // requests and calls.
        playlistId = getArguments().getString(ARG_PLAYLIST_ID);
        toolbar.setTitle(getArguments().getString(ARG_TITLE));
        initToolbarBack(toolbar);
        initToolbarMenu(toolbar);

        adapter = new VideoAdapter(getContext());
        list = new ArrayList<>();
        adapter.setList(list);
        builder = new GsonBuilder();
        builder.setPrettyPrinting().serializeNulls();
        mGson = builder.create();

        playListVideo.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter.setOnClickItemListener(new VideoAdapter.OnClickItemListener() {
            @Override
            public void onClick(ArrayList<Object> list, int position) {
                // The loading row is left out of what is played.
                ArrayList<VideoBean> listVideoBean = new ArrayList<>();
                // The loading row is only ever added and removed as the last item, so leaving it
                // out keeps every video at its index and position still points at the tapped
                // video.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getClass().toString().equals(VideoBean.class.toString())
                            && !"load".equals(((VideoBean) list.get(i)).getType())) {
                        listVideoBean.add((VideoBean) list.get(i));
                    }
                }
                // playlistId goes with the videos, so playback is keyed to this playlist.
                PlayBackService.playVideoFromPlayList(getContext(), playlistId, listVideoBean, position);
                App.tracker().send(new HitBuilders.EventBuilder("Action", "playvideo").setLabel("PlayVideo").build());
            }
        });
        loadData();
        playListVideo.setAdapter(adapter);

        adapter.setLoadMoreListener(new VideoAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A playlist ends when the last page came without a token. Otherwise loadMore is
                // posted so it changes the adapter after the current RecyclerView pass.
                if (nextPageToken == null) {
                    noMoreVideo();
                } else {
                    playListVideo.post(new Runnable() {
                        @Override
                        public void run() {
                            loadMore();
                        }
                    });
                }
            }
        });
        playListVideo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Animation comes back on at the first scroll after loadMore turned it off.
                if (adapter != null && !adapter.isEnableAnim()) {
                    adapter.enableAnim(true);
                }
            }
        });
    }

    /**
     * Fetches the first page with no page token.
     */
    private void loadData() {
        // The first page has a null token and asks for 20 videos in the region set in resources.
        OkHttpUtils.get()
                .url(Developer.getVideos(playlistId, null, getString(R.string.region_code), 20))
                .build()
                .execute(new LoadJson<PlayListVideo>(mGson, PlayListVideo.class) {
                    @Override
                    public void onBefore(Request request, int id) {
                        loadingView.smoothToShow();
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onResponse(PlayListVideo response, int id) {
                        // On a null response, nextPageToken stays null and the list stays empty,
                        // so the first load-more call goes to noMoreVideo.
                        if (response != null) {
                            nextPageToken = response.getNextPageToken();
                            ArrayList<VideoBean> listVideo = VideoBean.getListFromResource(response);
                            if (listVideo != null) {
                                list.addAll(listVideo);
                            }
                            // The adapter is told only after the list and token are both updated.
                            adapter.notifyDataChanged();
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        loadingView.smoothToHide();
                        super.onAfter(id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed first load is sent again at once.
                        loadingView.smoothToShow();
                        loadData();
                        super.onError(call, e, id);
                    }
                });
    }

    private void loadMore() {
        // The VideoBean("load") entry is the loading row; both callbacks remove it as the last
        // item.
        list.add(new VideoBean("load"));
        // With 20 videos already shown, the loading row is added at index 20 and only that row is
        // announced as inserted.
        adapter.notifyItemInserted(list.size() - 1);
        OkHttpUtils.get()
                .url(Developer.getVideos(playlistId, nextPageToken, getString(R.string.region_code), 20))
                .build()
                .execute(new LoadJson<PlayListVideo>(builder.create(), PlayListVideo.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // Removes the loading row. nextPageToken is left as it was, so the next
                        // load-more call asks for the same page again.
                        list.remove(list.size() - 1);
                        // Animation is off for this refresh; the scroll listener in onCreate turns
                        // it back on at the next scroll.
                        adapter.enableAnim(false);
                        adapter.notifyDataChanged();
                    }

                    @Override
                    public void onResponse(PlayListVideo response, int id) {
                        list.remove(list.size() - 1);
                        // If this page had no token, the next load-more call goes to noMoreVideo.
                        nextPageToken = response.getNextPageToken();
                        ArrayList<VideoBean> listVideo = VideoBean.getListFromResource(response);
                        // An empty page ends paging at once, even when a token came with it.
                        if (listVideo != null && listVideo.size() > 0) {
                            list.addAll(listVideo);
                        } else {
                            noMoreVideo();
                        }
                        adapter.enableAnim(false);
                        adapter.notifyDataChanged();
                    }
                });
    }

    /**
     * Stops paging and tells the user the end was reached.
     */
    private void noMoreVideo() {
        // After this call the adapter is told no further pages exist, and the toast runs on each
        // call.
        adapter.setMoreDataAvailable(false);
        Toast.makeText(getContext(), getContext().getString(R.string.no_more_video), Toast.LENGTH_LONG).show();
    }
}
