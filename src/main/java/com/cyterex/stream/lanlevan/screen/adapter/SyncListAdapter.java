/*
 * Feeds a list with one header row, a run of playlist rows and one footer row, building and
 * filling each kind through the matching hooks of the multi-section base adapter. The header shows
 * the favourite count and a thumbnail read from a local database on each bind, the content rows
 * show playlists from a list supplied by the caller, and the footer starts a sync. Clicks are
 * passed out through three listener interfaces, which callers register through the setters. The
 * footer reads a stored access token from private preferences at click time.
 */
package com.cyterex.stream.lanlevan.screen.adapter;

import android.content.Context;
import android.content.SharedPreferences;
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
import com.cyterex.stream.lanlevan.datamodel.DataHelper;
import com.cyterex.stream.lanlevan.datamodel.playlist.PlayList;
import com.cyterex.stream.lanlevan.datamodel.video.VideoBean;
import com.cyterex.stream.lanlevan.screen.adapter.holder.PlayListOwnerHolder;
import com.cyterex.uilib.widget.UnderLineTextView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SyncListAdapter extends AbsMutilAdapter {

    private OnClickItemListener itemClickListener;
    private DataHelper dbHelper;
    /**
     * Supplied by the caller; may be null, in which case no content rows are counted.
     */
    private ArrayList<PlayList> list;
    private OnHeaderClickListener headerListener;
    private OnSynItemListener onSynItemListener;
    private LayoutInflater inflater;
    /**
     * Preferences file holding the access token handed to the sync listener.
     */
    private SharedPreferences shared;

    public OnSynItemListener getOnSynItemListener() {
        return onSynItemListener;
    }

    public void setOnSynItemListener(OnSynItemListener onSynItemListener) {
        this.onSynItemListener = onSynItemListener;
    }

    public SyncListAdapter(Context context) {
        super(context);
        // The helper opens the named database file and is queried again on each header bind.
        this.dbHelper = new DataHelper(context, "db.sqlite");
        this.inflater = LayoutInflater.from(context);
        shared = getContext().getSharedPreferences("SETTING_PRES",
                Context.MODE_PRIVATE);
    }


    @Override
    protected void onBindContentItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PlayListOwnerHolder mholder = (PlayListOwnerHolder) holder;
        final PlayList playList = list.get(position);
        mholder.getTitle().setText(playList.getTitle());
        // Blank or missing descriptions collapse the view so it takes no space; the else branch
        // must set it back to visible because a recycled holder may still be gone.
        if (playList.getDescription() == null || playList.getDescription().isEmpty()) {
            mholder.getDescription().setVisibility(View.GONE);
        } else {
            mholder.getDescription().setText(playList.getDescription());
            mholder.getDescription().setVisibility(View.VISIBLE);

        }
        // skipMemoryCache keeps these images out of the in-memory cache; resize to 320x180 must
        // come before centerCrop, which crops to that box.
        Picasso.with(getContext()).load(playList.getThumbnail()).skipMemoryCache().placeholder(R.drawable.placeholder).resize(320, 180).centerCrop().into(mholder.getThumb());

        mholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // position is captured when the row is bound, so the listener gets that bound
                    // index along with the whole list.
                    itemClickListener.onClickItem(list, position);
                }
            }
        });
        // The check mark in the shared holder layout is never shown in this list.
        mholder.getCheck().setVisibility(View.GONE);
    }

    @Override
    protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder footerViewHolder, int position) {
        footerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getString returns null when no token has been saved, and that null is passed on
                // as is.
                onSynItemListener.onClickSyn(shared.getString(
                        "SETTING_APP_ACCESS_TOKEN", null));
            }
        });
    }

    @Override
    protected void onBindHeaderItemViewHolder(RecyclerView.ViewHolder headerViewHolder, int position) {
        ((FavoriteViewHolder) headerViewHolder).title.setText(getContext().getResources().getString(R.string.favorite_video_title));
        ((FavoriteViewHolder) headerViewHolder).moreOption.setVisibility(View.GONE);
        ((FavoriteViewHolder) headerViewHolder).thumb.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Queried on every header bind, so the count and image follow the current database
        // contents.
        ArrayList<VideoBean> fav = dbHelper.getFavoriteVideo();

        // With three favourites, for example, the count reads "3" and the image comes from
        // fav.get(2), the last entry; with none, neither view is set here.
        if (fav.size() > 0) {
            ((FavoriteViewHolder) headerViewHolder).numTrack.setText("" + fav.size());
            // The heart icon is shown while loading and again if the image fails.
            Picasso.with(getContext()).load(fav.get(fav.size() - 1).getVideoThumb())
                    .error(R.drawable.ic_favorite_white_24dp)
                    .placeholder(R.drawable.ic_favorite_white_24dp).centerCrop().resize(380,
                    240).skipMemoryCache()
                    .into(((FavoriteViewHolder) headerViewHolder).thumb);
        }
        headerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headerListener != null) {
                    headerListener.onClickItem();
                }
            }
        });
    }

    @Override
    protected RecyclerViewHolder onCreateContentItemViewHolder(ViewGroup parent, int contentViewType) {

        // attachToRoot is false because the RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        View v = LayoutInflater.from(getContext())
                .inflate(R.layout.row_sync_owner_action,
                        parent, false);


        return new PlayListOwnerHolder(v);
    }

    @Override
    protected RecyclerViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int headerViewType) {
        View v = inflater.inflate(R.layout.row_favorite_list, parent, false);

        return new FavoriteViewHolder(v);
    }

    @Override
    protected RecyclerViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int footerViewType) {
        View v = inflater.inflate(R.layout.row_sync_action, parent, false);
        return new SyncViewHolder(v);
    }

    @Override
    protected int getHeaderItemCount() {
        // Exactly one favourites header and one sync footer are reported, whatever the list holds.
        return 1;
    }

    @Override
    protected int getFooterItemCount() {
        return 1;
    }

    @Override
    protected int getContentItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    public void setOnClickItemListener(OnClickItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setHeaderListener(OnHeaderClickListener headerListener) {
        this.headerListener = headerListener;
    }

    public ArrayList<PlayList> getList() {
        return list;
    }

    public void setList(ArrayList<PlayList> list) {
        // Only swaps the reference; nothing is refreshed here, so the caller must notify the
        // adapter.
        this.list = list;
    }

    public interface OnClickItemListener {
        void onClickItem(ArrayList<PlayList> list, int position);
    }

    public interface OnSynItemListener {
        void onClickSyn(String userToken);
    }

    public interface OnHeaderClickListener {
        void onClickItem();
    }

    public class SyncViewHolder extends RecyclerViewHolder {

        public SyncViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Its four views are filled by ButterKnife from the ids on each field when the holder is
     * built.
     */
    public class FavoriteViewHolder extends RecyclerViewHolder {
        @Bind(R.id.view_row_playlist_thumbnail)
        public ImageView thumb;

        @Bind(R.id.view_row_playlist_number_of_track)
        public UnderLineTextView numTrack;

        @Bind(R.id.view_row_playlist_title)
        public TextView title;


        @Bind(R.id.view_row_playlist_more)
        public ImageView moreOption;

        public FavoriteViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor makes the fields usable as soon as the header holder
            // exists.
            ButterKnife.bind(this, itemView);
        }
    }

}
