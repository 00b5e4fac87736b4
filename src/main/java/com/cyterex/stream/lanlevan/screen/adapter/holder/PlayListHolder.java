/*
 * Holder for a playlist tile with a thumbnail and a name view. ButterKnife fills both in the
 * constructor, and two getters read them back.
 */
package com.cyterex.stream.lanlevan.screen.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanlevan.youtubestream.R;
import com.cyterex.stream.lanlevan.basefragment.RecyclerViewHolder;

public class PlayListHolder extends RecyclerViewHolder {

    /**
     * Protected so the binder in this package can assign it directly.
     */
    @Bind(R.id.iv_playlist_thumb)
    protected ImageView thumb;

    @Bind(R.id.tv_playlist_name)
    protected TextView title;

    public PlayListHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public ImageView getThumb() {
        return thumb;
    }

    public TextView getTitle() {
        return title;
    }
}
