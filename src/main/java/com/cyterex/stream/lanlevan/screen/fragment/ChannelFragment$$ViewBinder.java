/*
 * Connects the four view fields of ChannelFragment to the views with matching ids, and clears them
 * again. ChannelFragment reaches this through ButterKnife.bind in onCreate and ButterKnife.unbind
 * in onDestroyView.
 */
package com.cyterex.stream.lanlevan.screen.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlevan.youtubestream.R;

public class ChannelFragment$$ViewBinder<T extends ChannelFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required under its id in source and then cast to the field's type;
   * the quoted text names the field in any failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_channel_video, "field 'playListVideo'");
    target.playListVideo = finder.castView(view, R.id.rv_channel_video, "field 'playListVideo'");
    view = finder.findRequiredView(source, R.id.channel_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.channel_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_channel_thumb_toolbar, "field 'thumb'");
    target.thumb = finder.castView(view, R.id.iv_channel_thumb_toolbar, "field 'thumb'");
    view = finder.findRequiredView(source, R.id.channel_loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.channel_loading_view, "field 'loadingView'");
  }

  /**
   * Nulling the fields drops the target's references to the views once its view is torn down.
   */
  @Override public void unbind(T target) {
    target.playListVideo = null;
    target.toolbar = null;
    target.thumb = null;
    target.loadingView = null;
  }
}
