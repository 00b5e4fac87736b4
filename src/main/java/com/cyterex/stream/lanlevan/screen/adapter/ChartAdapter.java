/*
 * Shows a ranked chart of videos in a RecyclerView, where each row gets a rank number, a thumbnail
 * and a popup menu. The adapter holds a mixed ArrayList<Object> but binds every row as a
 * VideoBean, while setList keeps a parallel listVideoBean that is the playlist handed to
 * PlayBackService. Both menu actions first search by the row's title and keep the first hit as a
 * fresh VideoBean. When the request finishes, one stores that bean as a favorite in "db.sqlite",
 * and the other patches the row in both lists and starts playback from it.
 */
package com.cyterex.stream.lanlevan.screen.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.lanlevan.youtubestream.R;
import com.google.gson.GsonBuilder;
import com.cyterex.stream.lanlevan.basefragment.AbsRecyclerViewAdapter;
import com.cyterex.stream.lanlevan.basefragment.RecyclerViewHolder;
import com.cyterex.stream.lanlevan.datamodel.DataHelper;
import com.cyterex.stream.lanlevan.datamodel.SearchVideo;
import com.cyterex.stream.lanlevan.datamodel.video.VideoBean;
import com.cyterex.stream.lanlevan.screen.adapter.holder.ChartViewHolder;
import com.cyterex.stream.lanlevan.streamservicemusic.PlayBackService;
import com.cyterex.stream.lanlevan.task.LoadJson;
import com.cyterex.stream.lanlevan.util.Developer;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;

public class ChartAdapter extends AbsRecyclerViewAdapter {

    private OnClickItemListener listener;
    /**
     * Sole view type; getItemViewType returns it for every position, so onCreateViewHolder and the
     * switch in onBindViewHolder only ever see this value.
     */
    private static final int CHART_ITEM_VIEW_TYPE = 0;
    private ArrayList<Object> list;

    /**
     * Playlist passed to PlayBackService; rebuilt by setList and patched in place by the queue
     * action, so its indices must match those of list.
     */
    private ArrayList<VideoBean> listVideoBean = new ArrayList<>();
    /**
     * Configured once with pretty printing and null serialization; each search request gets its
     * own Gson from create().
     */
    private GsonBuilder builder = new GsonBuilder();
    private DataHelper helper;
    /**
     * Colors for the top ten ranks, read from R.array.rainbow; binding indexes it with positions 0
     * to 9, so the array needs at least ten entries.
     */
    private int[] rainbow;

    public ChartAdapter(Context context) {
        super(context);
        builder.setPrettyPrinting().serializeNulls();
        this.rainbow = context.getResources().getIntArray(R.array.rainbow);

    }

    @Override
    public int getItemViewType(int position) {
        return CHART_ITEM_VIEW_TYPE;
    }


    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_chart_video, parent, false);
        return new ChartViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        switch (getItemViewType(position)) {
            case CHART_ITEM_VIEW_TYPE:
                final ChartViewHolder chartHolder = (ChartViewHolder) holder;
                // Every entry of list must be a VideoBean or a subclass; anything else makes this
                // cast throw ClassCastException.
                final VideoBean vbean = (VideoBean) list.get(position);
                chartHolder.getTitle().setText(vbean.getVideoTitle());
                chartHolder.getAuthor().setText(vbean.getVideoDescript());
                Picasso.with(getContext()).load(vbean.getVideoThumb()).placeholder(R.drawable.placeholder)
                        .resize(90, 90).centerCrop()
                        .into(chartHolder.getThumb());
                // Rank is zero-padded below 10: stt 7 shows "07", stt 12 shows "12".
                chartHolder.getChartPosition().setText(vbean.getStt() < 10 ? "0" + vbean.getStt() : "" + vbean.getStt());
                // Positions 0 to 9 take the rainbow color of their index; later rows use the
                // secondary light text color.
                if (position <= 9) {
                    chartHolder.getChartPosition().setTextColor(rainbow[position]);
                } else {
                    // Context.getColor exists from API 23 (M); older releases go through
                    // Resources.getColor.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        chartHolder.getChartPosition().setTextColor(getContext().getColor(R.color.textColorLightSecondary));
                    } else {
                        chartHolder.getChartPosition().setTextColor(getContext().getResources().getColor(R.color.textColorLightSecondary));
                    }
                }
                // The listeners capture the bound position, so a menu action that completes later
                // writes to that index even if the list has changed since.
                chartHolder.getOption().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The menu is built anew on each tap, anchored to the option view.
                        PopupMenu menu = new PopupMenu(getContext(), chartHolder.getOption());
                        menu.getMenuInflater().inflate(R.menu.item_video_menu, menu.getMenu());
                        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                switch (item.getItemId()) {

                                    case R.id.add_to_favorite:
                                        // Looks the video up again by title via getSearchVideos;
                                        // the favorite stored is the first search hit, not vbean
                                        // itself.
                                        OkHttpUtils.get().url(Developer.getSearchVideos(vbean.getVideoTitle(), null, 1))
                                                .build().execute(new LoadJson<SearchVideo>(builder.create(), SearchVideo.class) {
                                            // This request's own result; it stays null when the
                                            // search fails or finds nothing.
                                            private VideoBean bean;

                                            @Override
                                            public void onResponse(SearchVideo response, int id) {
                                                // A null response or an empty item list leaves bean
                                                // null, which onAfter treats as nothing found.
                                                if (response != null && !response.getItems().isEmpty()) {
                                                    SearchVideo.ItemsBean item = response.getItems().get(0);
                                                    SearchVideo.ItemsBean.SnippetBean snippet = item.getSnippet();

                                                    // Built from the hit's id and snippet, with the high
                                                    // thumbnail URL, the fixed string "00:00" and a
                                                    // trailing 0.
                                                    bean = new VideoBean(item.getId().getVideoId(),
                                                            snippet.getTitle(),
                                                            snippet.getDescription(),
                                                            snippet.getThumbnails().getHigh().getUrl(),
                                                            snippet.getChannelTitle(),
                                                            "00:00",
                                                            snippet.getPublishedAt(),
                                                            0);
                                                }
                                            }

                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                // Failure only shows a toast; bean stays null, so
                                                // nothing is stored.
                                                Toast.makeText(getContext(), "Network Error", Toast.LENGTH_LONG).show();
                                            }

                                            @Override
                                            public void onAfter(int id) {
                                                // Only a found video is stored.
                                                if (bean == null) return;
                                                // Each store opens its own DataHelper on "db.sqlite"
                                                // and closes it right after the single insert; the
                                                // helper field just holds the latest one.
                                                helper = new DataHelper(getContext(), "db.sqlite");
                                                helper.addToFavorite(bean);
                                                helper.close();
                                            }
                                        });

                                        break;
                                    case R.id.add_to_play_queue:
                                        // Queueing works only while PlayBackService is running;
                                        // otherwise the tap does nothing.
                                        if (Developer.isRunningService(getContext(), PlayBackService.class)) {

                                            OkHttpUtils.get().url(Developer.getSearchVideos(vbean.getVideoTitle(), null, 1))
                                                    .build().execute(new LoadJson<SearchVideo>(builder.create(), SearchVideo.class) {
                                                // This request's own result; it stays null when the
                                                // search fails or finds nothing.
                                                private VideoBean bean;

                                                @Override
                                                public void onResponse(SearchVideo response, int id) {
                                                    if (response != null && !response.getItems().isEmpty()) {
                                                        SearchVideo.ItemsBean item = response.getItems().get(0);
                                                        SearchVideo.ItemsBean.SnippetBean snippet = item.getSnippet();

                                                        bean = new VideoBean(item.getId().getVideoId(), snippet.getTitle(),
                                                                snippet.getDescription(),
                                                                snippet.getThumbnails().getHigh().getUrl(),
                                                                snippet.getChannelTitle(),
                                                                "00:00",
                                                                snippet.getPublishedAt(),
                                                                0);

                                                    }
                                                }

                                                @Override
                                                public void onError(Call call, Exception e, int id) {
                                                    Toast.makeText(getContext(), "Network Error", Toast.LENGTH_LONG).show();
                                                }

                                                @Override
                                                public void onAfter(int id) {
                                                    // A found video replaces the row in list and in
                                                    // listVideoBean, which playback receives.
                                                    if (bean != null) {
                                                        list.set(position, bean);
                                                        listVideoBean.set(position, bean);
                                                    }
                                                    // Playback starts from the tapped position under the
                                                    // "list-chart" tag even when nothing was found,
                                                    // using the unpatched entry.
                                                    PlayBackService.playVideoFromPlayList(getContext(), "list-chart", listVideoBean, position);
                                                }
                                            });


                                        }
                                        break;

                                }
                                // Every menu item counts as handled, including ids outside the two
                                // cases.
                                return true;
                            }
                        });
                        menu.show();
                    }
                });

                chartHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Row taps go to the listener with the whole mixed list and the bound
                        // position; with no listener set they do nothing.
                        if (listener != null) {
                            listener.onClick(list, position);
                        }
                    }
                });
                break;

        }


    }


    /**
     * Copies entries whose class name equals VideoBean's into listVideoBean, so subclasses are not
     * copied. Each call replaces what an earlier call copied.
     */
    public void setList(ArrayList<Object> list) {

        // The adapter keeps the caller's list object, so later changes to it show up in binding
        // but not in listVideoBean until setList runs again.
        this.list = list;
        listVideoBean.clear();
        for (int i = 0; i < list.size(); i++) {
            // A null entry throws NullPointerException here, and each skipped entry makes later
            // listVideoBean indices lag their index in list by one more.
            if (list.get(i).getClass().toString().equals(VideoBean.class.toString())) {
                listVideoBean.add((VideoBean) list.get(i));
            }

        }


    }

    public interface OnClickItemListener {
        void onClick(ArrayList<Object> list, int position);
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Requires setList to have run; list is null until then.
        return list.size();
    }

}
