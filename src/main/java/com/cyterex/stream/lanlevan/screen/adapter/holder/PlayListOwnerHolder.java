/*
 * Holder for a playlist row that also carries a check icon and a track count. ButterKnife binds
 * its five views in the constructor, and getters expose them read-only.
 */
package com.cyterex.stream.lanlevan.screen.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanlevan.youtubestream.R;
import com.cyterex.stream.lanlevan.basefragment.RecyclerViewHolder;

public class PlayListOwnerHolder extends RecyclerViewHolder {

    @Bind(R.id.view_row_playlist_thumbnail)
    protected ImageView thumb;

    @Bind(R.id.view_row_playlist_number_of_track)
    protected TextView numberTrack;

    @Bind(R.id.view_row_playlist_title)
    protected TextView title;

    @Bind(R.id.view_row_playlist_description)
    protected TextView description;

    /**
     * Only a getter is offered, so showing or hiding the check mark is left to the code holding
     * this object.
     */
    @Bind(R.id.view_row_playlist_check)
    protected ImageView check;

    /**
     * Construction fails when itemView lacks any of the five ids.
     */
    public PlayListOwnerHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public ImageView getThumb() {
        return thumb;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getNumberTrack() {
        return numberTrack;
    }

    public TextView getDescription() {
        return description;
    }

    public ImageView getCheck() {
        return check;
    }
}
