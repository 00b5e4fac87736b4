/*
 * Holder for a genre row with a rounded thumbnail and a title, both set by ButterKnife.bind in the
 * constructor. The constructor throws if the layout lacks either id.
 */
package com.cyterex.stream.lanlevan.screen.adapter.holder;

import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanlevan.youtubestream.R;
import com.cyterex.stream.lanlevan.basefragment.RecyclerViewHolder;
import com.cyterex.stream.lanlevan.screen.view.RoundedImageView;
import com.cyterex.uilib.view.ForegroundTextView;

public class GenresHolder extends RecyclerViewHolder {

    /**
     * Protected so the binder class can assign it.
     */
    @Bind(R.id.iv_genres_thumb)
    protected RoundedImageView thumb;

    @Bind(R.id.tv_genres_title)
    protected ForegroundTextView title;

    public GenresHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public ForegroundTextView getTitle() {
        return title;
    }

    public RoundedImageView getThumb() {
        return thumb;
    }
}
