/*
 * Fills a PickPlaylistDialog.ViewHolder's title and check fields from the row views with the two
 * item ids, and clears both on unbind. findRequiredView fails when either id is absent, so each
 * row layout must contain both views.
 */
package com.cyterex.stream.lanlevan.screen.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlevan.youtubestream.R;

public class PickPlaylistDialog$ViewHolder$$ViewBinder<T extends PickPlaylistDialog.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_sync_playlist_title, "field 'title'");
    target.title = finder.castView(view, R.id.dialog_sync_playlist_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.dialog_sync_playlist_check, "field 'check'");
    target.check = finder.castView(view, R.id.dialog_sync_playlist_check, "field 'check'");
  }

  /**
   * Nulling both fields makes the holder drop its references to the row's views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.check = null;
  }
}
