/*
 * Drives a list with one header row, no footer, and one row per queued video. The header shows the
 * playing video's title, detail, description and share button. The header holder copies its bound
 * views into adapter fields, so the setVideo* setters can update a header that is already on
 * screen; the strings they cache refill the text whenever the header is bound again. A click on a
 * content row notifies the listener and moves the single highlight, and the same selected position
 * decides the highlight during binding. Call setList before the adapter is queried, since the
 * content count reads the list.
 */
package com.cyterex.stream.lanlevan.screen.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanlevan.youtubestream.R;
import com.cyterex.stream.lanlevan.basefragment.AbsMutilAdapter;
import com.cyterex.stream.lanlevan.basefragment.RecyclerViewHolder;
import com.cyterex.stream.lanlevan.datamodel.video.VideoBean;
import com.cyterex.stream.lanlevan.screen.adapter.holder.VideoHolder;
import com.cyterex.stream.lanlevan.util.Developer;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PlayQueueAdapter extends AbsMutilAdapter {

    private OnClickItemListener listener;
    /**
     * Content items are cast to VideoBean when bound, so every element must be one.
     */
    private ArrayList<Object> list;
    private TextView playVideoTitle, playVideoDetail, playVideoDescript;
    private ImageView playVideoShare, playVideoCollapse;
    private String video_title, video_descript, video_detail;
    private View.OnClickListener shareListener;
    /**
     * Held by the adapter, not by a holder. True means the next tap on the collapse icon shows the
     * description and switches to the expand-less icon.
     */
    private boolean isCollapse = true;
    /**
     * The row view currently painted in the highlight colour. A click repaints it with the ripple
     * drawable before highlighting the new row.
     */
    private View selectedView;
    /**
     * An int field starts at 0, so position 0 is highlighted until setSelectedPosition or a click
     * changes it.
     */
    private int selectedPosition;

    public PlayQueueAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getHeaderItemCount() {
        return 1;
    }

    @Override
    protected int getFooterItemCount() {
        return 0;
    }

    @Override
    protected int getContentItemCount() {
        return list.size();
    }

    @Override
    protected RecyclerViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int headerViewType) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_video_detail, parent, false);
        return new VideoInfo(v);
    }

    @Override
    protected RecyclerViewHolder onCreateContentItemViewHolder(ViewGroup parent, int contentViewType) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_youtube_video, parent, false);
        return new VideoHolder(v);
    }

    @Override
    protected RecyclerViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int footerViewType) {
        return null;
    }

    /**
     * Fills the header from the cached strings; if a setter was never called with a value, the
     * null text clears that view. Description visibility and the collapse icon are not touched
     * here, so the expanded or collapsed state set by the toggle survives a rebind.
     */
    @Override
    protected void onBindHeaderItemViewHolder(RecyclerView.ViewHolder headerViewHolder, int position) {
        ((VideoInfo) headerViewHolder).getVideoTitle().setText(video_title);
        ((VideoInfo) headerViewHolder).getVideoDetail().setText(video_detail);
        ((VideoInfo) headerViewHolder).getVideoDescript().setText(video_descript);
        // A null share listener leaves the share icon's current listener in place.
        if (shareListener != null)
            ((VideoInfo) headerViewHolder).getShare().setOnClickListener(
                    shareListener);
    }

    @Override
    protected void onBindContentItemViewHolder(RecyclerView.ViewHolder contentViewHolder, final int position) {
        final VideoHolder mHolder = (VideoHolder) contentViewHolder;
        final VideoBean bean = (VideoBean) list.get(position);
        // A null field clears its text, so a recycled holder shows nothing of the video before.
        mHolder.getTitle().setText(bean.getVideoTitle());
        mHolder.getDescript().setText(bean.getChannelTitle());
        mHolder.getCount().setText(bean.getPublishedAt() != null
                ? Developer.convertDate(bean.getPublishedAt(), getContext().getResources()) : null);
        Picasso.with(getContext())
                .load(bean.getVideoThumb())
                .placeholder(R.drawable.placeholder)
                .fit()
                .into(mHolder.getThumb());
        // Queue rows never show the more-options or favourite controls that the shared video row
        // layout contains.
        mHolder.getMoreOption().setVisibility(View.GONE);
        mHolder.getFavorite().setVisibility(View.GONE);
        // Binding the selected position also records its view. A later click can then clear the
        // highlight on that view, even after holders have been recycled.
        if (selectedPosition == position) {
            selectedView = mHolder.itemView;
            mHolder.itemView.setBackgroundColor(getContext().getResources().getColor(R.color.item_ripple));
        } else
            mHolder.itemView.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.ripple_cell_background));
        // Context.getColor(int) exists from API 23 (M) onward. Older releases use the Resources
        // overload, which returns the same colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mHolder.getTitle().setTextColor(getContext().getColor(R.color.colorControlHighlight));
            mHolder.getDescript().setTextColor(getContext().getColor(R.color.colorControlGrey));
            mHolder.getCount().setTextColor(getContext().getColor(R.color.colorControlGrey));
        } else {
            mHolder.getTitle().setTextColor(getContext().getResources().getColor(R.color.colorControlHighlight));
            mHolder.getDescript().setTextColor(getContext().getResources().getColor(R.color.colorControlGrey));
            mHolder.getCount().setTextColor(getContext().getResources().getColor(R.color.colorControlGrey));
        }

        // The steps run in a fixed order: tell the listener, clear the old highlight, then
        // reassign selectedView, so the new row is never wiped. Example: with position 2 selected,
        // tapping row 5 gives row 2's view the ripple drawable, paints row 5 in item_ripple and
        // sets selectedPosition to 5.
        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(list, position);
                }
                if (selectedView != null)
                    selectedView.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.ripple_cell_background));
                selectedView = mHolder.itemView;
                selectedView.setBackgroundColor(getContext().getResources().getColor(R.color.item_ripple));
                selectedPosition = position;
            }
        });
    }

    @Override
    protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder footerViewHolder, int position) {

    }

    /**
     * A null title is ignored, so the previous title stays. Otherwise the text goes straight to
     * the live header view if one exists, and is cached for the next header bind.
     */
    public void setVideoTitle(String videoTitle) {
        if (videoTitle != null) {
            if (this.playVideoTitle != null)
                this.playVideoTitle.setText(videoTitle);
            this.video_title = videoTitle;
        }
    }

    /**
     * A null listener is ignored. Otherwise it is attached at once to an existing share icon and
     * kept for later header binds.
     */
    public void setShareListener(View.OnClickListener listener) {
        if (listener != null) {
            if (playVideoShare != null)
                this.playVideoShare.setOnClickListener(listener);
            this.shareListener = listener;
        }
    }

    /**
     * Works like setVideoTitle: null keeps the old description, and any other value updates the
     * live view and the cache.
     */
    public void setVideoDescript(String videoDescript) {
        if (videoDescript != null) {
            if (this.playVideoDescript != null)
                this.playVideoDescript.setText(videoDescript);
            this.video_descript = videoDescript;
        }
    }

    /**
     * Works like setVideoTitle for the detail line.
     */
    public void setVideoDetail(String videoDetail) {
        if (videoDetail != null) {
            if (this.playVideoDetail != null)
                this.playVideoDetail.setText(videoDetail);
            this.video_detail = videoDetail;
        }
    }

    public interface OnClickItemListener {
        void onClick(ArrayList<Object> list, int position);
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.listener = listener;
    }

    public void setList(ArrayList<Object> list) {
        this.list = list;
    }

    /**
     * Rebinds every row so the highlight moves; the previously selected row gets the ripple
     * drawable back during its own bind.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public class VideoInfo extends RecyclerViewHolder {

        @Bind(R.id.view_video_details_title)
        protected TextView videoTitle;
        @Bind(R.id.view_video_details_views)
        protected TextView videoDetail;
        @Bind(R.id.view_video_details_description)
        protected TextView videoDescript;
        @Bind(R.id.view_video_details_share)
        protected ImageView share;
        @Bind(R.id.view_video_details_collapse_expand_icon)
        protected ImageView collapse;

        /**
         * The constructor hands its bound views to the adapter's fields, so the setters update
         * whichever header holder was created most recently.
         */
        public VideoInfo(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            playVideoTitle = videoTitle;
            playVideoDetail = videoDetail;
            playVideoDescript = videoDescript;
            playVideoShare = share;
            playVideoCollapse = collapse;
            // Each tap flips the adapter-wide isCollapse flag, shows or hides the description and
            // swaps the icon. notifyDataSetChanged then rebinds all rows, and the header bind
            // refills the text without changing visibility.
            collapse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isCollapse) {
                        videoDescript.setVisibility(View.VISIBLE);
                        collapse.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_expand_less_white_24dp));
                        isCollapse = false;
                    } else {
                        videoDescript.setVisibility(View.GONE);
                        collapse.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_expand_more_white_24dp));
                        isCollapse = true;
                    }
                    notifyDataSetChanged();
                }
            });
        }

        public TextView getVideoTitle() {
            return this.videoTitle;

        }

        public TextView getVideoDetail() {
            return this.videoDetail;

        }

        public TextView getVideoDescript() {
            return this.videoDescript;

        }

        public ImageView getShare() {
            return this.share;

        }

    }


}
