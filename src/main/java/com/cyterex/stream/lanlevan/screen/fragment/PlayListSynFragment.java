package com.cyterex.stream.lanlevan.screen.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import com.lanlevan.youtubestream.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cyterex.stream.lanlevan.basefragment.AbsSwipeBackFragment;
import com.cyterex.stream.lanlevan.datamodel.DataHelper;
import com.cyterex.stream.lanlevan.datamodel.playlist.PlayList;
import com.cyterex.stream.lanlevan.datamodel.playlist.PlaylistItem;
import com.cyterex.stream.lanlevan.screen.adapter.PlaylistOwnerAdapter;
import com.cyterex.stream.lanlevan.screen.view.LoadingView;
import com.cyterex.stream.lanlevan.task.LoadJson;
import com.cyterex.stream.lanlevan.util.Developer;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Lists the signed-in user's YouTube playlists, five at a time, for the access token it was opened
 * with. Playlists already kept in the local database show as selected; tapping a row adds or
 * removes it. The caller's RefreshData runs when the screen goes away.
 */
public class PlayListSynFragment extends AbsSwipeBackFragment {
    private static final String ARG_TOKEN = "token";

    protected Toolbar toolbar;
    protected LoadingView loadingView;
    protected RecyclerView playlistView;

    private ArrayList<PlayList> list;
    private PlaylistOwnerAdapter adapter;
    private DataHelper dataHelper;
    private String token;
    private String nextPageToken;
    private RefreshData refreshData;
    private Gson mGson;
    private GsonBuilder builder;

    public static PlayListSynFragment newInstance(String token) {
        Bundle args = new Bundle();
        args.putString(ARG_TOKEN, token);
        PlayListSynFragment fragment = new PlayListSynFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_fragment_playlist_syn);
        toolbar = getView().findViewById(R.id.toolbar);
        loadingView = getView().findViewById(R.id.loading_view);
        playlistView = getView().findViewById(R.id.rv_playlist_syn);

        toolbar.setTitle(getString(R.string.sync_playlist_title));
        initToolbarBack(toolbar);
        initToolbarMenu(toolbar);

        token = getArguments().getString(ARG_TOKEN);
        // Opened here and closed in onDestroy; the adapter adds and removes through it.
        dataHelper = new DataHelper(getContext(), "db.sqlite");
        builder = new GsonBuilder();
        builder.setPrettyPrinting().serializeNulls();
        mGson = builder.create();

        list = new ArrayList<>();
        adapter = new PlaylistOwnerAdapter(getContext());
        adapter.setList(list);
        adapter.setHelper(dataHelper);
        adapter.setLoadMoreListener(new PlaylistOwnerAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Posted so the adapter changes after the current RecyclerView pass.
                playlistView.post(new Runnable() {
                    @Override
                    public void run() {
                        loadData(nextPageToken);
                    }
                });
            }
        });
        playlistView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        playlistView.setAdapter(adapter);

        // Paging only starts after the first page says there is a next one.
        adapter.setMoreDataAvailable(false);
        loadData(null);
    }

    /**
     * Fetches one page of the user's playlists; a null pageToken asks for the first page.
     */
    private void loadData(String pageToken) {
        OkHttpUtils.get()
                .url(Developer.getUserPlaylists(token, pageToken, 5))
                .build()
                .execute(new LoadJson<PlaylistPage>(mGson, PlaylistPage.class) {
                    @Override
                    public void onBefore(Request request, int id) {
                        loadingView.smoothToShow();
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onResponse(PlaylistPage response, int id) {
                        if (response == null) {
                            return;
                        }
                        // Playlists already in the database start selected.
                        ArrayList<String> savedIds = new ArrayList<>();
                        for (PlayList saved : dataHelper.getAllPlayList()) {
                            savedIds.add(saved.getId());
                        }
                        if (response.items != null) {
                            for (PlaylistItem item : response.items) {
                                PlayList playList = new PlayList(item.getId(),
                                        item.getSnippet().getTitle(),
                                        item.getSnippet().getDescription(),
                                        item.getSnippet().getThumbnails().getMedium().getUrl());
                                playList.setSelected(savedIds.contains(item.getId()));
                                list.add(playList);
                            }
                        }
                        nextPageToken = response.nextPageToken;
                        adapter.setMoreDataAvailable(nextPageToken != null);
                        adapter.notifyDataChanged();
                    }

                    @Override
                    public void onAfter(int id) {
                        loadingView.smoothToHide();
                        super.onAfter(id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        Toast.makeText(getContext(), getString(R.string.youtube_error_unknown), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public void setRefreshData(RefreshData refreshData) {
        this.refreshData = refreshData;
    }

    @Override
    public void onDestroy() {
        // The caller reloads its own list from the database once this screen is gone.
        if (refreshData != null) {
            refreshData.refreshData();
        }
        dataHelper.close();
        super.onDestroy();
    }

    /**
     * Told when the sync screen closes, so the opener can show the playlists as they are now.
     */
    public interface RefreshData {
        void refreshData();
    }

    /**
     * One page of the playlists response.
     */
    private static class PlaylistPage {
        private String nextPageToken;
        private ArrayList<PlaylistItem> items;
    }
}
