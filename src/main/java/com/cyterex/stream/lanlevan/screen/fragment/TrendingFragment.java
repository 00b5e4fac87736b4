/*
 * Builds the trending tab: a ranked chart of videos fetched over HTTP above a three-column grid of
 * channels read from a bundled asset. onCreate sets up both adapters and their click handlers,
 * reads the channels at once and calls loadChart last. loadChart fills chartList when its response
 * arrives and schedules another try three seconds after a failure. A chart tap plays the chart's
 * videos; a channel tap starts ChannelFragment on this tab's stack.
 */
package com.cyterex.stream.lanlevan.screen.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.lanlevan.youtubestream.R;
import com.google.android.gms.analytics.HitBuilders;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cyterex.stream.lanlevan.app.App;
import com.cyterex.stream.lanlevan.basefragment.AbsMainFragment;
import com.cyterex.stream.lanlevan.datamodel.Channel;
import com.cyterex.stream.lanlevan.datamodel.PlayListVideo;
import com.cyterex.stream.lanlevan.datamodel.video.VideoBean;
import com.cyterex.stream.lanlevan.screen.adapter.ChannelAdapter;
import com.cyterex.stream.lanlevan.screen.adapter.ChartAdapter;
import com.cyterex.stream.lanlevan.screen.view.LoadingView;
import com.cyterex.stream.lanlevan.streamservicemusic.PlayBackService;
import com.cyterex.stream.lanlevan.task.LoadJson;
import com.cyterex.stream.lanlevan.util.Developer;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Trending tab. A ranked chart of the top world playlist fetched over HTTP (tap plays the chart as
 * "list-chart"), above a three-column grid of the channels bundled in channels.json (tap opens the
 * channel).
 */
public class TrendingFragment extends AbsMainFragment {

    protected Toolbar toolbar;
    protected LoadingView loadingView;
    protected RecyclerView chartView;
    protected RecyclerView channelView;

    private ChartAdapter chartAdapter;
    private ChannelAdapter channelAdapter;
    /**
     * Only VideoBeans are ever added, all by loadChart's onResponse.
     */
    private ArrayList<Object> chartList;
    private ArrayList<Channel.ChannelBean> channelList;

    /**
     * gson parses the channel asset; builder makes a new Gson with the same settings for each
     * chart request.
     */
    private GsonBuilder builder;
    private Gson gson;

    /**
     * No arguments are needed; the bundle is empty.
     */
    public static TrendingFragment newInstance() {
        Bundle args = new Bundle();
        TrendingFragment fragment = new TrendingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_fragment_trending);
        toolbar = getView().findViewById(R.id.toolbar);
        loadingView = getView().findViewById(R.id.loading_view);
        chartView = getView().findViewById(R.id.rv_chart_list);
        channelView = getView().findViewById(R.id.rv_channel_list);

        toolbar.setTitle(getString(R.string.tab_trending));
        // No back arrow is set because this screen is the root of TabHome's stack.
        initToolbarMenu(toolbar);

        builder = new GsonBuilder();
        builder.setPrettyPrinting().serializeNulls();
        gson = builder.create();

        // ChartAdapter copies the videos of its list when setList is called, so it gets the empty
        // list now (getItemCount reads it) and the filled one again when the chart arrives.
        chartList = new ArrayList<>();
        chartAdapter = new ChartAdapter(getContext());
        chartAdapter.setList(chartList);
        chartView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // With nested scrolling off, this list does not hand its scrolling to a nested-scrolling
        // parent; the channel grid does the same.
        chartView.setNestedScrollingEnabled(false);
        chartView.setAdapter(chartAdapter);
        chartAdapter.setOnClickItemListener(new ChartAdapter.OnClickItemListener() {
            @Override
            public void onClick(ArrayList<Object> list, int position) {
                ArrayList<VideoBean> listVideoBean = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    // chartList holds only VideoBeans, so this copies the whole list and position
                    // keeps pointing at the tapped video.
                    if (list.get(i).getClass().toString().equals(VideoBean.class.toString())) {
                        listVideoBean.add((VideoBean) list.get(i));
                    }
                }
                // "list-chart" is passed where PlayListFragment passes a playlist id.
                PlayBackService.playVideoFromPlayList(getContext(), "list-chart", listVideoBean, position);
                // Sends the same category, action and label as PlayListFragment's play event.
                App.tracker().send(new HitBuilders.EventBuilder()
                        .setCategory("Action")
                        .setAction("playvideo")
                        .setLabel("PlayVideo")
                        .build());
            }
        });

        // The channels come from the bundled asset, read on the main thread.
        channelList = new ArrayList<>();
        // If Developer.getAssets returns null, the grid stays empty.
        String data = Developer.getAssets(getContext().getResources(), "channels.json");
        if (data != null) {
            // Each channel from the parsed Channel object is appended in file order.
            channelList.addAll(gson.fromJson(data, Channel.class).getChannels());
        }
        channelAdapter = new ChannelAdapter(getContext());
        channelAdapter.setList(channelList);
        // Three columns, so for example seven channels fill rows of three, three and one.
        channelView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        channelView.setNestedScrollingEnabled(false);
        channelView.setAdapter(channelAdapter);
        channelAdapter.setOnClickItemListener(new ChannelAdapter.OnClickItemListener() {
            @Override
            public void onClick(ArrayList<Channel.ChannelBean> list, int position) {
                // start pushes the channel screen inside this tab, so going back returns here.
                start(ChannelFragment.newInstance(list.get(position)));
            }
        });

        // Called after both adapters and listeners are in place, so a response always finds them
        // ready.
        loadChart();
    }

    /**
     * Fetches the top world playlist for the chart. A failed request is sent again three seconds
     * later while the screen is open.
     */
    private void loadChart() {
        // The playlist id comes from a string resource; up to 20 videos are asked for, in the
        // resource region.
        OkHttpUtils.get()
                .url(Developer.getVideos(getString(R.string.top_world_playlist), getString(R.string.region_code), 20))
                .build()
                .execute(new LoadJson<PlayListVideo>(builder.create(), PlayListVideo.class) {
                    @Override
                    public void onBefore(Request request, int id) {
                        loadingView.smoothToShow();
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onResponse(PlayListVideo response, int id) {
                        // If no list comes back, chartList stays as it was, but the adapter is
                        // still refreshed.
                        ArrayList<VideoBean> listVideo = VideoBean.getListFromResource(response);
                        if (listVideo != null) {
                            chartList.addAll(listVideo);
                            // setList is called again after addAll so the adapter picks up the new
                            // videos.
                            chartAdapter.setList(chartList);
                        }
                        chartAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onAfter(int id) {
                        loadingView.smoothToHide();
                        super.onAfter(id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The loading view is shown again so it stays visible during the wait.
                        loadingView.smoothToShow();
                        // The retry is posted on the loading view and runs 3000 ms later; each
                        // failure posts one more retry, with no limit on how many.
                        loadingView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Once the fragment is no longer added, the pending retry does
                                // nothing and the retries stop.
                                if (isAdded()) loadChart();
                            }
                        }, 3000);
                        super.onError(call, e, id);
                    }
                });
    }
}
