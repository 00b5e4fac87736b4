package com.cyterex.stream.lanlevan.basefragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Common holder type of the app's adapters; row holders extend it and look up their own views.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
