/*
 * Fills the two view fields of a ChannelHolder from its row view and clears them again.
 * ChannelHolder's constructor starts bind through ButterKnife.bind, and unbind drops both
 * references.
 */
package com.cyterex.stream.lanlevan.screen.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlevan.youtubestream.R;

public class ChannelHolder$$ViewBinder<T extends ChannelHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if this id is absent from the row, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.tv_channel_thumb, "field 'thumb'");
    target.thumb = finder.castView(view, R.id.tv_channel_thumb, "field 'thumb'");
    view = finder.findRequiredView(source, R.id.tv_channel_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_channel_title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.thumb = null;
    target.title = null;
  }
}
