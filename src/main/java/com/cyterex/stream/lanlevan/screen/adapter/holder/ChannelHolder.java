/*
 * Row holder for a channel entry that exposes a square thumbnail and a title view. ButterKnife
 * fills both in the constructor, so the getters return them once construction ends.
 */
package com.cyterex.stream.lanlevan.screen.adapter.holder;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanlevan.youtubestream.R;
import com.cyterex.stream.lanlevan.basefragment.RecyclerViewHolder;
import com.cyterex.stream.lanlevan.screen.view.SquareImageView;

public class ChannelHolder extends RecyclerViewHolder {

    /**
     * The fields stay non-private because ChannelHolder$$ViewBinder assigns them directly from the
     * same package.
     */
    @Bind(R.id.tv_channel_thumb)
    protected SquareImageView thumb;

    @Bind(R.id.tv_channel_title)
    protected AppCompatTextView title;

    public ChannelHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public SquareImageView getThumb() {
        return thumb;
    }

    public AppCompatTextView getTitle() {
        return title;
    }
}
