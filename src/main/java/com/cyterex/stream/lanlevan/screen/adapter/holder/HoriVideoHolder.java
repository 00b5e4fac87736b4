/*
 * Holder for a horizontal video item with a rounded thumbnail, overflow icon, title and channel
 * name. They are bound in the constructor through ButterKnife, which finds
 * HoriVideoHolder$$ViewBinder for this class.
 */
package com.cyterex.stream.lanlevan.screen.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanlevan.youtubestream.R;
import com.cyterex.stream.lanlevan.basefragment.RecyclerViewHolder;
import com.cyterex.stream.lanlevan.screen.view.RoundedImageView;

public class HoriVideoHolder extends RecyclerViewHolder {

    @Bind(R.id.iv_video_horizon_thumb)
    protected RoundedImageView imageView;

    @Bind(R.id.iv_more_option)
    protected ImageView moreOption;

    @Bind(R.id.tv_video_horizon_title)
    protected TextView title;

    @Bind(R.id.tv_video_horizon_channel)
    protected TextView channelTitle;

    /**
     * super must run first, and bind follows it so every getter returns a view rather than null
     * after construction.
     */
    public HoriVideoHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public RoundedImageView getImageView() {
        return imageView;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getChannelTitle() {
        return channelTitle;
    }

    public ImageView getMoreOption() {
        return moreOption;
    }
}
