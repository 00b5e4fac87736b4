/*
 * Binds a list of Channel.ChannelBean entries to square channel cells in a RecyclerView. The
 * constructor computes one cell side and builds a single LayoutParams object that every bound
 * cell's gradient background receives. setList must supply the list before the RecyclerView asks
 * for the count, and a click hands the whole list plus the bound position to the listener set
 * through setOnClickItemListener, then logs an analytics event.
 */
package com.cyterex.stream.lanlevan.screen.adapter;

import android.content.Context;
import android.support.v7.cardview.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.analytics.HitBuilders;
import com.cyterex.stream.lanlevan.app.App;
import com.cyterex.stream.lanlevan.basefragment.AbsRecyclerViewAdapter;
import com.cyterex.stream.lanlevan.basefragment.RecyclerViewHolder;
import com.cyterex.stream.lanlevan.datamodel.Channel;
import com.cyterex.stream.lanlevan.screen.adapter.holder.ChannelHolder;
import com.cyterex.stream.lanlevan.util.Developer;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ChannelAdapter extends AbsRecyclerViewAdapter {

    private OnClickItemListener onClickItemListener;
    private ArrayList<Channel.ChannelBean> list;
    private int w = 0;
    private RelativeLayout.LayoutParams params;

    public ChannelAdapter(Context context) {
        super(context);
        // Side is a third of the screen width minus twice the card view library's default corner
        // radius: a 1080 px screen with a 6 px radius gives 360 - 12 = 348 px.
        w = (Developer.getWidthScreen(getContext()) / 3) - getContext().getResources()
                .getDimensionPixelSize(R.dimen.cardview_default_radius) * 2;
        params = new RelativeLayout.LayoutParams(w, w);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final ChannelHolder mholder = (ChannelHolder) holder;
        final Channel.ChannelBean bean = list.get(position);
        // A null name leaves whatever text the recycled title view already shows.
        if (bean.getName() != null) {
            mholder.getTitle().setText(bean.getName());
        }
        mholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The analytics event is sent only when a listener is set, labelled with the
                // channel name.
                if (onClickItemListener != null) {
                    onClickItemListener.onClick(list, position);
                    //track
                    App.tracker().send(new HitBuilders.EventBuilder()
                            .setCategory("Action")
                            .setAction("Channel")
                            .setLabel(bean.getName())
                            .build());
                }
            }
        });
        mholder.itemView.findViewById(com.lanlevan.youtubestream.R.id.gradient_background).setLayoutParams(params);
        // Thumbnails bypass Picasso's memory cache and are resized to 240 x 240 px, then
        // center-cropped into the view.
        Picasso.with(getContext()).load(bean.getThumb()).skipMemoryCache()
                .placeholder(com.lanlevan.youtubestream.R.drawable.placeholder_square).resize(240, 240).centerCrop()
                .into(mholder.getThumb());
    }

    @Override
    public ChannelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(getContext())
                .inflate(com.lanlevan.youtubestream.R.layout.item_youtube_channel, parent, false);
        return new ChannelHolder(v);
    }


    //set list
    public void setList(ArrayList<Channel.ChannelBean> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // Dereferences list, so setList must run first.
        return list.size();
    }

    //interface
    public interface OnClickItemListener {
        public void onClick(ArrayList<Channel.ChannelBean> list, int position);

    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.onClickItemListener = listener;
    }

}
