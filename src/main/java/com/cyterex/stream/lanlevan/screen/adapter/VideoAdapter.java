package com.cyterex.stream.lanlevan.screen.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import com.lanlevan.youtubestream.R;
import com.cyterex.stream.lanlevan.basefragment.AbsRecyclerViewAdapter;
import com.cyterex.stream.lanlevan.basefragment.RecyclerViewHolder;
import com.cyterex.stream.lanlevan.datamodel.DataHelper;
import com.cyterex.stream.lanlevan.datamodel.video.VideoBean;
import com.cyterex.stream.lanlevan.screen.adapter.holder.VideoHolder;
import com.cyterex.stream.lanlevan.streamservicemusic.PlayBackService;
import com.cyterex.stream.lanlevan.util.Developer;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Vertical video list adapter. Video rows use item_youtube_video; a VideoBean whose type is "load"
 * is shown as a loading row. More pages are requested as the end of the list nears.
 * setType(TYPE_FAVORITE) marks favourite rows, which show neither the rank nor the favourite icon.
 */
public class VideoAdapter extends AbsRecyclerViewAdapter {
    private static final int TYPE_VIDEO = 0;
    private static final int TYPE_LOAD = 1;
    public static final int TYPE_FAVORITE = 2;

    private OnClickItemListener onClickItemListener;
    private OnLoadMoreListener loadMoreListener;
    private ArrayList<Object> list;
    private boolean isLoading = false;
    private boolean isMoreDataAvailable = true;
    private int type = 0;
    private Intent serviceIntent = new Intent(getContext(), PlayBackService.class);
    private DataHelper helper;

    public VideoAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        VideoBean bean = (VideoBean) list.get(position);
        return "load".equals(bean.getType()) ? TYPE_LOAD : TYPE_VIDEO;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOAD) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.item_video_loading, parent, false);
            return new RecyclerViewHolder(v);
        }
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_youtube_video, parent, false);
        return new VideoHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Same rule as PlaylistOwnerAdapter: any of the last five rows asks for the next page,
        // once, until notifyDataChanged clears isLoading.
        if (position >= getItemCount() - 5 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true;
            loadMoreListener.onLoadMore();
        }
        if (getItemViewType(position) == TYPE_LOAD) {
            return;
        }
        final VideoHolder mHolder = (VideoHolder) holder;
        final VideoBean bean = (VideoBean) list.get(position);
        mHolder.getTitle().setText(bean.getVideoTitle());
        mHolder.getDescript().setText(bean.getChannelTitle());
        mHolder.getCount().setText(Developer.convertDate(bean.getPublishedAt(), getContext().getResources()));
        // Favourite rows have no rank and are already favourites; visibility is set both ways
        // because holders are recycled. The rank is the row's place in the whole list, since each
        // page's getStt starts again at 1.
        if (type == TYPE_FAVORITE) {
            mHolder.getPos().setVisibility(View.GONE);
            mHolder.getFavorite().setVisibility(View.GONE);
        } else {
            mHolder.getPos().setText("" + (position + 1));
            mHolder.getPos().setVisibility(View.VISIBLE);
            mHolder.getFavorite().setVisibility(View.VISIBLE);
        }
        Picasso.with(getContext()).load(bean.getVideoThumb()).placeholder(R.drawable.placeholder)
                .fit()
                .centerCrop()
                .into(mHolder.getThumb());
        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickItemListener != null) {
                    onClickItemListener.onClick(list, position);
                }
            }
        });
        mHolder.getFavorite().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addToFavorite(bean);
            }
        });
        mHolder.getMoreOption().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu menu = new PopupMenu(getContext(), mHolder.getMoreOption());
                menu.getMenuInflater().inflate(R.menu.item_video_menu, menu.getMenu());
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.add_to_play_queue:
                                // Queued only while PlayBackService runs; otherwise ignored.
                                if (Developer.isRunningService(getContext(), PlayBackService.class)) {
                                    serviceIntent.setAction("com.cyterex.stream.music.service.action.ADDQUEUE");
                                    serviceIntent.putExtra("VIDEO_DATA", bean);
                                    getContext().startService(serviceIntent);
                                }
                                break;
                            case R.id.add_to_favorite:
                                addToFavorite(bean);
                                break;
                        }
                        return true;
                    }
                });
                menu.show();
            }
        });
    }

    /**
     * A DataHelper on db.sqlite is opened and closed for each add.
     */
    private void addToFavorite(VideoBean bean) {
        helper = new DataHelper(getContext(), "db.sqlite");
        helper.addToFavorite(bean);
        helper.close();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Only the reference is kept; the caller appends to it and notifies the adapter.
     */
    public void setList(ArrayList<Object> list) {
        this.list = list;
    }

    /**
     * TYPE_FAVORITE marks favourite rows.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    /**
     * Call this after a page is appended instead of notifyDataSetChanged, so the next load-more
     * can fire.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
        isLoading = false;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.onClickItemListener = listener;
    }

    public interface OnClickItemListener {
        void onClick(ArrayList<Object> list, int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
