/*
 * Wires the five views of a playlist row into a PlayListOwnerHolder: thumbnail, track count,
 * title, description and a check icon. unbind releases all five references.
 */
package com.cyterex.stream.lanlevan.screen.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlevan.youtubestream.R;

public class PlayListOwnerHolder$$ViewBinder<T extends PlayListOwnerHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every id must be present in the inflated row. findRequiredView throws when one is missing,
    // and castView throws when the found view cannot be cast to the field's declared type, so
    // changing a view's class in the layout also means changing the field in the holder.
    view = finder.findRequiredView(source, R.id.view_row_playlist_thumbnail, "field 'thumb'");
    target.thumb = finder.castView(view, R.id.view_row_playlist_thumbnail, "field 'thumb'");
    view = finder.findRequiredView(source, R.id.view_row_playlist_number_of_track, "field 'numberTrack'");
    target.numberTrack = finder.castView(view, R.id.view_row_playlist_number_of_track, "field 'numberTrack'");
    view = finder.findRequiredView(source, R.id.view_row_playlist_title, "field 'title'");
    target.title = finder.castView(view, R.id.view_row_playlist_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.view_row_playlist_description, "field 'description'");
    target.description = finder.castView(view, R.id.view_row_playlist_description, "field 'description'");
    view = finder.findRequiredView(source, R.id.view_row_playlist_check, "field 'check'");
    target.check = finder.castView(view, R.id.view_row_playlist_check, "field 'check'");
  }

  @Override public void unbind(T target) {
    target.thumb = null;
    target.numberTrack = null;
    target.title = null;
    target.description = null;
    target.check = null;
  }
}
