/*
 * Looks up four required views in a playlist row by id and stores each, cast to its field's type,
 * on a FavoriteViewHolder; unbind clears the same four fields. The text passed with each lookup
 * names the target field for the finder's error report.
 */
package com.cyterex.stream.lanlevan.screen.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlevan.youtubestream.R;

public class SyncListAdapter$FavoriteViewHolder$$ViewBinder<T extends com.cyterex.stream.lanlevan.screen.adapter.SyncListAdapter.FavoriteViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails instead of returning null, so every id here must exist in the row
    // layout.
    view = finder.findRequiredView(source, R.id.view_row_playlist_thumbnail, "field 'thumb'");
    target.thumb = finder.castView(view, R.id.view_row_playlist_thumbnail, "field 'thumb'");
    view = finder.findRequiredView(source, R.id.view_row_playlist_number_of_track, "field 'numTrack'");
    target.numTrack = finder.castView(view, R.id.view_row_playlist_number_of_track, "field 'numTrack'");
    view = finder.findRequiredView(source, R.id.view_row_playlist_title, "field 'title'");
    target.title = finder.castView(view, R.id.view_row_playlist_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.view_row_playlist_more, "field 'moreOption'");
    target.moreOption = finder.castView(view, R.id.view_row_playlist_more, "field 'moreOption'");
  }

  @Override public void unbind(T target) {
    // Dropping the references lets the holder stop pinning views after unbinding.
    target.thumb = null;
    target.numTrack = null;
    target.title = null;
    target.moreOption = null;
  }
}
