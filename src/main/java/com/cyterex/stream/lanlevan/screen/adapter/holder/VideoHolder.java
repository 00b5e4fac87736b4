/*
 * Holder for a vertical video row exposing thumbnail, add-to-playlist icon, option icon, title,
 * description, count and position views. ButterKnife fills all seven in the constructor, and each
 * getter returns the bound view.
 */
package com.cyterex.stream.lanlevan.screen.adapter.holder;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanlevan.youtubestream.R;
import com.cyterex.stream.lanlevan.basefragment.RecyclerViewHolder;
import com.cyterex.uilib.view.ForegroundImageView;

public class VideoHolder extends RecyclerViewHolder {

    @Bind(R.id.iv_video_thumb)
    protected ForegroundImageView thumb;

    /**
     * Typed as AppCompatImageView, so the view under iv_add_to_playlist must be one, or a
     * subclass, for castView to succeed.
     */
    @Bind(R.id.iv_add_to_playlist)
    protected AppCompatImageView favorite;

    @Bind(R.id.iv_more_video_option)
    protected ForegroundImageView moreOption;

    @Bind(R.id.tv_video_title)
    protected TextView title;

    @Bind(R.id.tv_video_descript)
    protected TextView descript;

    @Bind(R.id.tv_video_count)
    protected TextView count;

    /**
     * Bound to chart_position, the same id ChartViewHolder uses for its rank text.
     */
    @Bind(R.id.chart_position)
    protected TextView pos;

    public VideoHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public ForegroundImageView getThumb() {
        return thumb;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getDescript() {
        return descript;
    }

    public TextView getPos() {
        return pos;
    }

    public TextView getCount() {
        return count;
    }

    public AppCompatImageView getFavorite() {
        return favorite;
    }

    public ForegroundImageView getMoreOption() {
        return moreOption;
    }
}
