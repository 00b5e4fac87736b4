/*
 * Shows playlist items as rows, each with its snippet's title and medium thumbnail, and passes
 * clicks to a registered listener along with the whole list and the row's position. Call setList
 * before the adapter is asked for its count, because getItemCount reads the list directly. The
 * click listener is optional.
 */
package com.cyterex.stream.lanlevan.screen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanlevan.youtubestream.R;
import com.cyterex.stream.lanlevan.basefragment.AbsRecyclerViewAdapter;
import com.cyterex.stream.lanlevan.basefragment.RecyclerViewHolder;
import com.cyterex.stream.lanlevan.datamodel.playlist.PlaylistItem;
import com.cyterex.stream.lanlevan.datamodel.playlist.PlaylistSnippet;
import com.cyterex.stream.lanlevan.screen.adapter.holder.PlayListHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PlayListAdapter extends AbsRecyclerViewAdapter {
    private OnClickItemListener listener;
    private ArrayList<PlaylistItem> list;

    public PlayListAdapter(Context context) {
        super(context);

    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // The cast holds because onCreateViewHolder in this class only ever creates PlayListHolder
        // instances.
        final PlayListHolder mholder = (PlayListHolder) holder;
        final PlaylistSnippet snippetBean = list.get(position).getSnippet();
        mholder.getTitle().setText(snippetBean.getTitle());
        // The listener keeps the position this row was bound with, so a click reports that index
        // into the current list. With no listener set, a click does nothing.
        mholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(list, position);
                }
            }
        });
        // Picasso shows the placeholder until the medium thumbnail arrives. It then scales the
        // image to fill a 320 by 320 box and crops whatever overflows around the centre.
        Picasso.with(getContext())
                .load(snippetBean.getThumbnails().getMedium().getUrl())
                .placeholder(R.drawable.placeholder)
                .resize(320, 320)
                .centerCrop()
                .into(mholder.getThumb());
    }

    @Override
    public PlayListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_youtube_playlist, parent, false);
        return new PlayListHolder(v);
    }

    public int getItemCount() {
        return list.size();
    }

    public void setList(ArrayList<PlaylistItem> list) {
        this.list = list;
    }

    public interface OnClickItemListener {
        void onClick(ArrayList<PlaylistItem> list, int position);
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.listener = listener;
    }


}
