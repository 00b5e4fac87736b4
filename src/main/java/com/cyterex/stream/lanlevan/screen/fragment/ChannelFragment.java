/*
 * Shows one channel's videos in a scrolling list, fetched page by page as JSON with OkHttpUtils
 * and parsed into SearchVideo through LoadJson with Gson. onCreate reads the channel from the
 * arguments, binds the views, wires the adapter and starts loadData for the first page. Later
 * pages come from loadMore, which the adapter's load-more callback triggers only while a page
 * token is held. Both loaders append to the one list shared with the adapter and then notify it,
 * and tapping a row hands the list's videos to PlayBackService. Every request is tagged with the
 * fragment, so onDestroyView can cancel whatever is still running.
 */
package com.cyterex.stream.lanlevan.screen.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanlevan.youtubestream.R;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.analytics.HitBuilders;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cyterex.stream.lanlevan.app.App;
import com.cyterex.stream.lanlevan.basefragment.AbsSwipeBackFragment;
import com.cyterex.stream.lanlevan.datamodel.Channel;
import com.cyterex.stream.lanlevan.datamodel.SearchVideo;
import com.cyterex.stream.lanlevan.datamodel.video.VideoBean;
import com.cyterex.stream.lanlevan.screen.adapter.VideoAdapter;
import com.cyterex.stream.lanlevan.screen.view.LoadingView;
import com.cyterex.stream.lanlevan.streamservicemusic.PlayBackService;
import com.cyterex.stream.lanlevan.task.LoadJson;
import com.cyterex.stream.lanlevan.util.Developer;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;

public class ChannelFragment extends AbsSwipeBackFragment {
    protected
    @Bind(R.id.rv_channel_video)
    RecyclerView playListVideo;
    protected
    @Bind(R.id.channel_toolbar)
    Toolbar toolbar;

    protected
    @Bind(R.id.iv_channel_thumb_toolbar)
    ImageView thumb;
    protected
    @Bind(R.id.channel_loading_view)
    LoadingView loadingView;
    /**
     * The same list object is given to the adapter, so adding or removing here changes what the
     * adapter shows once it is notified. It holds plain Objects; only exact VideoBean entries are
     * treated as playable.
     */
    private ArrayList<Object> list;
    private VideoAdapter adapter;
    /**
     * Null until a response brings a token. loadData sets it only while it is still null, and each
     * loadMore response replaces it.
     */
    private String nextPageToken;
    private Channel.ChannelBean bean;
    VideoController mVideoController;
    NativeExpressAdView mAdView;
    // Variables
    private Gson mGson;
    private GsonBuilder builder;
    private Intent serviceIntent;
    public ChannelFragment() {
        // bắt buộc phải tồn tại.
    }

    /**
     * The channel is kept in the arguments bundle too, so onCreate finds it after a restore.
     */
    public static ChannelFragment newInstance(Channel.ChannelBean bean) {
        ChannelFragment fragment = new ChannelFragment();
        fragment.setBean(bean);
        Bundle args = new Bundle();
        args.putSerializable("channel", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_fragment_channel);
        ButterKnife.bind(this, getView());
        // The bean is read back from the arguments bundle, so this value replaces whatever setBean
        // stored.
        bean = (Channel.ChannelBean) getArguments().getSerializable("channel");

        toolbar.setTitle(bean.getName());
        initToolbarBack(toolbar);
        initToolbarMenu(toolbar);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) loadingView.getLayoutParams();
        // The left margin is half the screen width minus 48, e.g. 1080 px wide gives 540 - 48 =
        // 492 px.
        params.setMargins(Developer.getWidthScreen(getContext()) / 2 - 48, 0, 0, 0);
        loadingView.setLayoutParams(params);
        adapter = new VideoAdapter(getContext());
        list = new ArrayList<>();
        adapter.setList(list);
        builder = new GsonBuilder();
        // Built once here; loadData parses with mGson, while loadMore creates a fresh Gson from
        // the same builder for each request.
        builder.setPrettyPrinting().serializeNulls();
        mGson = builder.create();

        playListVideo.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter.setOnClickItemListener(new VideoAdapter.OnClickItemListener() {
            @Override
            public void onClick(ArrayList<Object> list, int position) {
                ArrayList<VideoBean> listVideoBean = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    // Class names are compared as strings, so only items whose exact class is
                    // VideoBean are collected, and any other item is skipped.
                    if (list.get(i).getClass().toString().equals(VideoBean.class.toString())) {
                        listVideoBean.add((VideoBean) list.get(i));
                    }
                }
                PlayBackService.playVideoFromPlayList(getContext(), "channel_list", listVideoBean, position);
                App.tracker().send(new HitBuilders.EventBuilder("Action", "playvideo").setLabel("PlayVideo").build());
            }
        });
        // loadData only sends the request; the list is filled and the adapter notified in its
        // callbacks.
        loadData();
        playListVideo.setAdapter(adapter);

        adapter.setLoadMoreListener(new VideoAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With no token the request to load more is dropped, e.g. when the first response
                // carried none or the last page returned none.
                if (nextPageToken != null) {
                    // Posting runs loadMore after the current RecyclerView pass, so the
                    // placeholder insert and the notify do not happen while the adapter callback
                    // is still running.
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
                // The first scroll turns item animation on; loadMore turns it off before each
                // refresh, so the next scroll turns it back on.
                if (adapter != null && !adapter.isEnableAnim()) {
                    adapter.enableAnim(true);
                }
            }
        });
    }

    public void setBean(Channel.ChannelBean bean) {
        this.bean = bean;
    }

    private void loadData() {
        OkHttpUtils.get().
                url(Developer.getChannelVideos
                        (bean.getChannelId(), null,
                                "VN", 25)).tag(this).build()
                .execute(new LoadJson<SearchVideo>(mGson, SearchVideo.class) {
                    @Override
                    public void onBefore(Request request, int id) {
                        loadingView.smoothToShow();
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onResponse(SearchVideo response, int id) {
                        if (response != null) {
                            // Only the first successful response sets the token, so a later
                            // loadData call keeps the token already held.
                            if (nextPageToken == null) {
                                nextPageToken = response.getNextPageToken();
                            }
                            // A null list from the response adds nothing, but the adapter is still
                            // notified.
                            ArrayList<VideoBean> listVideo = VideoBean.getListFromResource(response);
                            if (listVideo != null)
                                if (list != null) {
                                    list.addAll(listVideo);
                                }

                            adapter.notifyDataSetChanged();
                            // The thumb may already be unbound, so the toolbar image is set only
                            // while the view exists.
                            if (thumb != null) {
                                if (listVideo != null && !listVideo.isEmpty()) {
                                    // The toolbar image comes from the first video of this page,
                                    // with the same drawable as placeholder and on error.
                                    Picasso.
                                            with(getContext()).
                                            load(listVideo.get(0).getVideoThumb()).
                                            placeholder(R.drawable.error).
                                            error(R.drawable.error)
                                            .into(thumb);
                                }
                            }
                        }
                        // The list is made visible even when the response is null.
                        playListVideo.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAfter(int id) {
                        loadingView.smoothToHide();
                        super.onAfter(id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed first load is sent again three seconds later while the screen
                        // is open, and the loading view stays visible.
                        loadingView.smoothToShow();
                        playListVideo.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isAdded()) loadData();
                            }
                        }, 3000);
                        super.onError(call, e, id);
                    }
                });
    }

    private void loadMore() {
        // A VideoBean built from "load" is appended as a placeholder row; both callbacks remove
        // the last item on the basis that this placeholder is still last.
        list.add(new VideoBean("load"));
        // The placeholder's index is the new size minus one, e.g. 25 items before the add puts it
        // at 25.
        adapter.notifyItemInserted(list.size() - 1);
        OkHttpUtils.get().
                url(Developer.getChannelVideos(bean.getChannelId(), nextPageToken, "VN", 25))
                .tag(this)
                .build()
                .execute(new LoadJson<SearchVideo>(builder.create(), SearchVideo.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // Dropping the placeholder leaves nextPageToken unchanged, so a later
                        // load-more request asks for the same page again.
                        list.remove(list.size() - 1);
                        adapter.enableAnim(false);
                        adapter.notifyDataChanged();
                    }

                    @Override
                    public void onResponse(SearchVideo response, int id) {
                        if (list != null) {
                            // The placeholder is removed before the new videos are appended, so
                            // they follow straight on from the earlier ones.
                            list.remove(list.size() - 1);
                        }
                        // A response without a token sets this to null, and from then on the
                        // load-more listener ignores further requests.
                        nextPageToken = response.getNextPageToken();
                        ArrayList<VideoBean> listVideo =
                                VideoBean.getListFromResource(response);
                        // An empty page tells the adapter there is no more data and shows a long
                        // toast saying so.
                        if (listVideo.size() > 0) {
                            list.addAll(listVideo);
                        } else {
                            adapter.setMoreDataAvailable(false);
                            Toast.makeText(getContext(), getContext().getString(R.string.no_more_video), Toast.LENGTH_LONG).show();
                        }
                        // Animation is switched off before the full refresh, so the rebuilt rows
                        // are not animated; the scroll listener turns it on again.
                        adapter.enableAnim(false);
                        adapter.notifyDataChanged();
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Requests still out are cancelled, so no callback reaches the unbound views. The view can
        // already be gone, so unbinding happens only when there is one.
        OkHttpUtils.getInstance().cancelTag(this);
        if (getView() != null) {
            ButterKnife.unbind(this);
        }
        super.onDestroyView();
    }
}
