/*
 * Wires PersonalFragment's toolbar and its two RecyclerView fields, queueView and syncView, to
 * views in a given source for ButterKnife, and sets all three back to null on unbind.
 */
package com.cyterex.stream.lanlevan.screen.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlevan.youtubestream.R;

public class PersonalFragment$$ViewBinder<T extends PersonalFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails if its id is missing from source, naming the field in the error; castView
    // converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rv_play_queue_list, "field 'queueView'");
    target.queueView = finder.castView(view, R.id.rv_play_queue_list, "field 'queueView'");
    view = finder.findRequiredView(source, R.id.rv_sync_list, "field 'syncView'");
    target.syncView = finder.castView(view, R.id.rv_sync_list, "field 'syncView'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.queueView = null;
    target.syncView = null;
  }
}
