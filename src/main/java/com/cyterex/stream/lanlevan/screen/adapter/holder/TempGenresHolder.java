/*
 * Holder for a square genre tile that finds its thumbnail and title with findViewById instead of
 * ButterKnife. Its setters can replace either reference.
 */
package com.cyterex.stream.lanlevan.screen.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.lanlevan.youtubestream.R;
import com.cyterex.stream.lanlevan.basefragment.RecyclerViewHolder;
import com.cyterex.stream.lanlevan.screen.view.SquareImageView;

public class TempGenresHolder extends RecyclerViewHolder {

    private SquareImageView thumb;
    private TextView title;


    public TempGenresHolder(View itemView) {
        super(itemView);
        // The assignment throws ClassCastException if the view with this id is not a
        // SquareImageView.
        thumb = itemView.findViewById(R.id.square_genres_thumb);
        // findViewById returns null rather than throwing when the id is missing, so title can be
        // null here, unlike in the ButterKnife holders.
        title = itemView.findViewById(R.id.square_genres_title);
    }

    public TextView getTitle() {
        return title;
    }

    public void setTitle(TextView title) {
        this.title = title;
    }

    public SquareImageView getThumb() {
        return thumb;
    }

    public void setThumb(SquareImageView thumb) {
        this.thumb = thumb;
    }
}
