/*
 * Binds FavoriteFragment's toolbar and favorite list from the source by id. findRequiredView fails
 * if either id is missing. unbind sets both fields back to null.
 */
package com.cyterex.stream.lanlevan.screen.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlevan.youtubestream.R;

public class FavoriteFragment$$ViewBinder<T extends com.cyterex.stream.lanlevan.screen.fragment.FavoriteFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rv_favorite_list, "field 'favoriteList'");
    target.favoriteList = finder.castView(view, R.id.rv_favorite_list, "field 'favoriteList'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.favoriteList = null;
  }
}
