/*
 * Lists the user's playlists with title, optional description and thumbnail, lets each row be
 * toggled as selected, and asks for more data when binding nears the end of the list. A tap flips
 * the playlist's selected flag, shows or hides the check mark, and adds the playlist to or removes
 * it from the DataHelper, so call setHelper before any row is clicked. Paging depends on the
 * caller: after loading a page it calls notifyDataChanged to clear the loading flag, and it calls
 * setMoreDataAvailable(false) once nothing remains.
 */
package com.cyterex.stream.lanlevan.screen.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.lanlevan.youtubestream.R;
import com.cyterex.stream.lanlevan.basefragment.AbsRecyclerViewAdapter;
import com.cyterex.stream.lanlevan.basefragment.RecyclerViewHolder;
import com.cyterex.stream.lanlevan.datamodel.DataHelper;
import com.cyterex.stream.lanlevan.datamodel.playlist.PlayList;
import com.cyterex.stream.lanlevan.screen.adapter.holder.PlayListOwnerHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PlaylistOwnerAdapter extends AbsRecyclerViewAdapter {
    /**
     * Interface định nghĩa sự kiện khi load thêm playlist
     */
    OnLoadMoreListener loadMoreListener;
    public final int TYPE_MOVIE = 0;
    public final int TYPE_LOAD = 1;
    /**
     * Set when onLoadMore is requested and cleared only by notifyDataChanged, so only one page is
     * requested at a time.
     */
    boolean isLoading = false;
    boolean isMoreDataAvailable = true;
    private Intent serviceIntent;
    private ArrayList<PlayList> list;
    private DataHelper helper;

    public PlaylistOwnerAdapter(Context context) {
        super(context);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnClickListener {
        void onLoadMore();
    }

    public interface OnClickMenuListener {
        void onItemClickListener(MenuItem item, int position);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Binding any of the last five positions can trigger a load. With 20 items, positions 15
        // to 19 qualify, but only the first of them fires while isLoading is set. With 3 items the
        // threshold is -2, so every bind qualifies.
        if (position >= getItemCount() - 5 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true;
            loadMoreListener.onLoadMore();
        }
        final PlayListOwnerHolder mholder = (PlayListOwnerHolder) holder;
        final PlayList playList = list.get(position);
        mholder.getTitle().setText(playList.getTitle());
        // A null or empty description hides the view. The else branch makes it visible again,
        // because a recycled holder may have hidden it.
        if (playList.getDescription() == null || playList.getDescription().isEmpty())
            mholder.getDescription().setVisibility(View.GONE);
        else {
            mholder.getDescription().setText(playList.getDescription());
            mholder.getDescription().setVisibility(View.VISIBLE);
        }
        // skipMemoryCache tells Picasso not to read this image from its memory cache. The result
        // is cropped to a 320 by 180 box.
        Picasso.with(getContext())
                .load(playList.getThumbnail())
                .skipMemoryCache()
                .placeholder(R.drawable.placeholder)
                .resize(320, 180)
                .centerCrop()
                .into(mholder.getThumb());
        // The tap updates the model, the check mark and the helper together, so what the row shows
        // matches what the DataHelper holds.
        mholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (playList.isSelected()) {
                    playList.setSelected(false);
                    mholder.getCheck().setVisibility(View.GONE);
                    helper.removeYoutubePlaylist(playList);
                } else {
                    playList.setSelected(true);
                    mholder.getCheck().setVisibility(View.VISIBLE);
                    helper.addYoutubePlaylist(playList);
                }
            }
        });
        // Check visibility is set from the model on every bind, because a recycled holder may
        // still show the previous playlist's state.
        if (playList.isSelected())
            mholder.getCheck().setVisibility(View.VISIBLE);
        else
            mholder.getCheck().setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setList(ArrayList<PlayList> list) {
        this.list = list;
    }

    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.row_sync_owner_action, parent, false);
        return new PlayListOwnerHolder(v);
    }


    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    /**
     * Call this after appending a page, instead of plain notifyDataSetChanged, so that the next
     * near-end bind may request another page.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
        isLoading = false;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public DataHelper getHelper() {
        return helper;
    }

    public void setHelper(DataHelper helper) {
        this.helper = helper;
    }
}
