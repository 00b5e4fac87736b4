/*
 * Attaches a PlayListHolder's thumbnail and name views from the row, and detaches them in unbind.
 */
package com.cyterex.stream.lanlevan.screen.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlevan.youtubestream.R;

public class PlayListHolder$$ViewBinder<T extends PlayListHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_playlist_thumb, "field 'thumb'");
    target.thumb = finder.castView(view, R.id.iv_playlist_thumb, "field 'thumb'");
    // The field called title is read from the view with id tv_playlist_name. Renaming either side
    // means updating the id, the field and the quoted description together.
    view = finder.findRequiredView(source, R.id.tv_playlist_name, "field 'title'");
    target.title = finder.castView(view, R.id.tv_playlist_name, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.thumb = null;
    target.title = null;
  }
}
