/*
 * Binds genre entries to image cells sized for two per screen width; a tap hands the whole list
 * and bound position to a listener and logs an analytics event. The constructor fixes one
 * RelativeLayout.LayoutParams that onCreateViewHolder gives, with margins set, to every inflated
 * cell. Thumbnails come from raw resources named by each genre.
 */
package com.cyterex.stream.lanlevan.screen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lanlevan.youtubestream.R;
import com.google.android.gms.analytics.HitBuilders;
import com.cyterex.stream.lanlevan.app.App;
import com.cyterex.stream.lanlevan.basefragment.AbsRecyclerViewAdapter;
import com.cyterex.stream.lanlevan.basefragment.RecyclerViewHolder;
import com.cyterex.stream.lanlevan.datamodel.genre.Genres;
import com.cyterex.stream.lanlevan.screen.adapter.holder.GenresHolder;
import com.cyterex.stream.lanlevan.util.Developer;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class GenresAdapter extends AbsRecyclerViewAdapter {

    private OnClickItemListener listener;
    private ArrayList<Genres.GenresBean> list;

    private int itemWidth = 0;
    private int margin;
    private ViewGroup.MarginLayoutParams marginLayoutParams;
    private RelativeLayout.LayoutParams params;

    public GenresAdapter(Context context) {
        super(context);
        // Half the screen width; cell width subtracts a margin on each side and height is two
        // thirds of this half: a 1080 px screen with a 16 px margin gives 540, then 508 x 360 px.
        itemWidth = Developer.getWidthScreen(getContext()) / 2;

        margin = getContext().getResources().getDimensionPixelSize(R.dimen.item_content_margin);
        params = new RelativeLayout.LayoutParams(itemWidth - margin * 2, (itemWidth * 2) / 3);

    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final GenresHolder genresHolder = (GenresHolder) holder;
        final Genres.GenresBean bean = list.get(position);
        if (bean.getGenreTitle() != null) {
            genresHolder.getTitle().setText(bean.getGenreTitle());
        }
        // getThumb names a raw resource in the app's own package, and getIdentifier turns that
        // name into its id; the error drawable is both placeholder and failure image.
        Picasso.with(getContext())
                .load(getContext().getResources().getIdentifier(bean.getThumb(), "raw", getContext().getPackageName()))
                .placeholder(R.drawable.error).error(R.drawable.error)
                .fit()
                .into(genresHolder.getThumb());
        genresHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Analytics is sent only when a listener is set, labelled with the genre title.
                if (listener != null) {
                    listener.onClick(list, position);
                    //track
                    App.tracker().send(new HitBuilders.EventBuilder()
                            .setCategory("Action")
                            .setAction("Genres")
                            .setLabel(bean.getGenreTitle())
                            .build());
                }
            }
        });


    }

    @Override
    public GenresHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_youtube_genres, parent, false);

        // itemWidth is 0 when integer halving of the reported screen width gives 0, e.g. for a
        // width of 1; the cell then keeps the params from its XML layout.
        if (itemWidth != 0) {
            // marginLayoutParams is the same object as params, so setMargins changes the params
            // shared by every cell; all cells end up with one LayoutParams instance.
            marginLayoutParams = params;
            marginLayoutParams.setMargins(margin, margin, margin, margin);
            v.setLayoutParams(params);
            v.setLayoutParams(marginLayoutParams);
        }

        return new GenresHolder(v);
    }

    public void setList(ArrayList<Genres.GenresBean> list) {
        this.list = list;
    }

    public interface OnClickItemListener {
        public void onClick(ArrayList<Genres.GenresBean> list, int position);
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Requires setList to have run first.
        return list.size();
    }
}
