/*
 * Holder for a ranked chart row with rank number, video title, author, thumbnail and an option
 * icon. ButterKnife binds all five from the item view during construction.
 */
package com.cyterex.stream.lanlevan.screen.adapter.holder;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanlevan.youtubestream.R;
import com.cyterex.stream.lanlevan.basefragment.RecyclerViewHolder;
import com.cyterex.uilib.view.ForegroundImageView;

public class ChartViewHolder extends RecyclerViewHolder {

    /**
     * All five fields are protected rather than private so that ChartViewHolder$$ViewBinder, in
     * the same package, can write them.
     */
    @Bind(R.id.chart_position)
    protected AppCompatTextView position;

    @Bind(R.id.chart_video_title)
    protected AppCompatTextView title;

    @Bind(R.id.chart_video_author)
    protected AppCompatTextView author;

    @Bind(R.id.chart_thumb)
    protected ForegroundImageView thumb;

    @Bind(R.id.chart_option)
    protected ForegroundImageView option;


    public ChartViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Returns the rank text view, not the adapter position of the row.
     */
    public AppCompatTextView getChartPosition() {
        return position;
    }

    public AppCompatTextView getTitle() {
        return title;
    }

    public AppCompatTextView getAuthor() {
        return author;
    }

    public ForegroundImageView getThumb() {
        return thumb;
    }

    public ForegroundImageView getOption() {
        return option;
    }
}
