/*
 * Shows genres as square tiles, each with a title and a high-quality thumbnail taken from the
 * genre's snippet. The caller supplies the list and a click listener, and every bind reads the
 * item at its position from that list. A click sends the whole list and the bound position to the
 * listener. With no list set, the count is zero and no rows are bound.
 */
package com.cyterex.stream.lanlevan.screen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanlevan.youtubestream.R;
import com.cyterex.stream.lanlevan.basefragment.AbsRecyclerViewAdapter;
import com.cyterex.stream.lanlevan.basefragment.RecyclerViewHolder;
import com.cyterex.stream.lanlevan.datamodel.genre.TempGenres;
import com.cyterex.stream.lanlevan.screen.adapter.holder.TempGenresHolder;
import com.cyterex.stream.lanlevan.util.Developer;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TempGenresAdapter extends AbsRecyclerViewAdapter {
    private OnClickItemListener itemClickListener;
    private ArrayList<TempGenres.GenresBean> list;

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        // The base bind runs first, before this holder's views are filled.
        super.onBindViewHolder(holder, position);
        TempGenresHolder mHolder = (TempGenresHolder) holder;
        // Logs each bound title under this class's name.
        Developer.debugMsg(getClass().getCanonicalName(), list.get(position).getSnippet().getTitle());
        mHolder.getTitle().setText(list.get(position).getSnippet().getTitle());

        // Loads from the snippet's high thumbnail, resized to 320x180 and cropped to fill, with a
        // placeholder while loading and the memory cache skipped.
        Picasso.with(getContext()).load(list.get(position).getSnippet().getThumbnails().getHigh().getUrl()).skipMemoryCache().placeholder(R.drawable.placeholder).resize(320, 180).centerCrop().into(mHolder.getThumb());
        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The index was fixed when the row was bound, so the listener gets that
                    // position along with the full list.
                    itemClickListener.onClickItem(list, position);
                }
            }
        });
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(getContext())
                .inflate(R.layout.item_square_genres,
                        parent, false);
        return new TempGenresHolder(v);
    }


    public TempGenresAdapter(Context context) {
        super(context);
    }

    public void setOnClickItemListener(OnClickItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound until setList is called.
        return list == null ? 0 : list.size();
    }

    public void setList(ArrayList<TempGenres.GenresBean> list) {
        // Stores the reference only; the caller must notify the adapter so rows are rebuilt.
        this.list = list;
    }

    public interface OnClickItemListener {
        public void onClickItem(ArrayList<TempGenres.GenresBean> list, int position);
    }
}
