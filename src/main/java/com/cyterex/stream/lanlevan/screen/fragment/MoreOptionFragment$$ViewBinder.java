/*
 * Wires MoreOptionFragment's settingView and toolbar fields to views in a given source for
 * ButterKnife, and nulls both on unbind so the fragment stops holding them.
 */
package com.cyterex.stream.lanlevan.screen.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlevan.youtubestream.R;

public class MoreOptionFragment$$ViewBinder<T extends MoreOptionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, naming the field in its message; castView
    // converts the found view to the field's type.
    view = finder.findRequiredView(source, R.id.sv_more_option, "field 'settingView'");
    target.settingView = finder.castView(view, R.id.sv_more_option, "field 'settingView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.settingView = null;
    target.toolbar = null;
  }
}
