/*
 * Fills the four views of a horizontal video row on a HoriVideoHolder in this order: thumbnail,
 * more-option icon, title and channel title. unbind sets the same four to null.
 */
package com.cyterex.stream.lanlevan.screen.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlevan.youtubestream.R;

public class HoriVideoHolder$$ViewBinder<T extends HoriVideoHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw before any later field is assigned, so fields
    // listed earlier may already be set when the failure happens.
    view = finder.findRequiredView(source, R.id.iv_video_horizon_thumb, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.iv_video_horizon_thumb, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.iv_more_option, "field 'moreOption'");
    target.moreOption = finder.castView(view, R.id.iv_more_option, "field 'moreOption'");
    view = finder.findRequiredView(source, R.id.tv_video_horizon_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_video_horizon_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_video_horizon_channel, "field 'channelTitle'");
    target.channelTitle = finder.castView(view, R.id.tv_video_horizon_channel, "field 'channelTitle'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
    target.moreOption = null;
    target.title = null;
    target.channelTitle = null;
  }
}
