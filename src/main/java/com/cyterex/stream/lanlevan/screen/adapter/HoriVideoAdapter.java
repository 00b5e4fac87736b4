/*
 * Binds VideoBean rows for a horizontal list, each showing title, channel title and thumbnail. A
 * row tap passes the whole list and bound position to the listener. The overflow menu either asks
 * the running PlayBackService to queue the row's video or writes it as a favorite to "db.sqlite".
 * Unlike ChartAdapter, both actions use the bean already in the list, with no search first.
 */
package com.cyterex.stream.lanlevan.screen.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import com.lanlevan.youtubestream.R;
import com.cyterex.stream.lanlevan.basefragment.AbsRecyclerViewAdapter;
import com.cyterex.stream.lanlevan.basefragment.RecyclerViewHolder;
import com.cyterex.stream.lanlevan.datamodel.DataHelper;
import com.cyterex.stream.lanlevan.datamodel.video.VideoBean;
import com.cyterex.stream.lanlevan.screen.adapter.holder.HoriVideoHolder;
import com.cyterex.stream.lanlevan.streamservicemusic.PlayBackService;
import com.cyterex.stream.lanlevan.util.Developer;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HoriVideoAdapter extends AbsRecyclerViewAdapter {
    private OnClickItemListener onClickItemListener;
    private ArrayList<VideoBean> list;
    /**
     * Field initializers run after the superclass constructor, so getContext() here already
     * follows super(context).
     */
    private Intent serviceIntent = new Intent(getContext(), PlayBackService.class);
    /**
     * Holds only the most recently opened DataHelper; each favorite opens and closes its own.
     */
    private DataHelper helper;

    public HoriVideoAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final HoriVideoHolder mHolder = (HoriVideoHolder) holder;
        final VideoBean bean = list.get(position);
        mHolder.getTitle().setText(bean.getVideoTitle());
        mHolder.getChannelTitle().setText(bean.getChannelTitle());
        // fit() makes Picasso wait until the image view has been measured, then scale to its size.
        Picasso.with(getContext()).load(bean.getVideoThumb()).placeholder(R.drawable.placeholder)
                .fit()
                .into(mHolder.getImageView());
        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickItemListener != null) {
                    onClickItemListener.onClick(list, position);
                }
            }
        });
        // The menu is inflated fresh for each tap, anchored to the more-option view.
        mHolder.getMoreOption().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu menu = new PopupMenu(getContext(), mHolder.getMoreOption());
                menu.getMenuInflater().inflate(R.menu.item_video_menu, menu.getMenu());
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.add_to_play_queue:
                                // When the service is not running the queue action does nothing,
                                // so this intent never starts the service itself.
                                if (Developer.isRunningService(getContext(), PlayBackService.class)) {
                                    // One intent instance is reused, so each click overwrites the
                                    // action and the VIDEO_DATA extra in place.
                                    serviceIntent.setAction("com.cyterex.stream.music.service.action.ADDQUEUE");
                                    // Reads list.get(position) at click time with the position
                                    // captured at bind, so the entry sent is whatever sits at that
                                    // index then.
                                    serviceIntent.putExtra("VIDEO_DATA", list.get(position));
                                    getContext().startService(serviceIntent);
                                }
                                break;
                            case R.id.add_to_favorite:
                                // Opens the database, inserts the bean as a favorite and closes
                                // it, all within the click.
                                helper = new DataHelper(getContext(), "db.sqlite");
                                helper.addToFavorite(list.get(position));
                                helper.close();
                                break;
                        }
                        // All menu items count as handled.
                        return true;
                    }
                });
                menu.show();

            }
        });
    }

    @Override
    public int getItemCount() {
        // Requires setList before the RecyclerView queries the count; list starts null.
        return list.size();
    }

    @Override
    public HoriVideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_youtube_hori, parent, false);
        return new HoriVideoHolder(v);
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.onClickItemListener = listener;
    }

    public void setList(ArrayList<VideoBean> list) {
        this.list = list;
    }

    public interface OnClickItemListener {
        void onClick(ArrayList<VideoBean> list, int position);
    }


}
