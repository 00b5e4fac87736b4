/*
 * Binds and clears a GenresHolder's rounded thumbnail and title. bind needs both ids in the row
 * layout, and castView fails if either view is not of the field's type.
 */
package com.cyterex.stream.lanlevan.screen.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlevan.youtubestream.R;

public class GenresHolder$$ViewBinder<T extends GenresHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_genres_thumb, "field 'thumb'");
    target.thumb = finder.castView(view, R.id.iv_genres_thumb, "field 'thumb'");
    view = finder.findRequiredView(source, R.id.tv_genres_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_genres_title, "field 'title'");
  }

  /**
   * After this runs, the holder's getters return null.
   */
  @Override public void unbind(T target) {
    target.thumb = null;
    target.title = null;
  }
}
