/*
 * Binds the seven views of a video row into a VideoHolder: thumbnail, playlist icon, more-option
 * icon, title, description, count and a position label. unbind clears all seven.
 */
package com.cyterex.stream.lanlevan.screen.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlevan.youtubestream.R;

public class VideoHolder$$ViewBinder<T extends VideoHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_video_thumb, "field 'thumb'");
    target.thumb = finder.castView(view, R.id.iv_video_thumb, "field 'thumb'");
    // The field named favorite is taken from the view with id iv_add_to_playlist.
    view = finder.findRequiredView(source, R.id.iv_add_to_playlist, "field 'favorite'");
    target.favorite = finder.castView(view, R.id.iv_add_to_playlist, "field 'favorite'");
    view = finder.findRequiredView(source, R.id.iv_more_video_option, "field 'moreOption'");
    target.moreOption = finder.castView(view, R.id.iv_more_video_option, "field 'moreOption'");
    view = finder.findRequiredView(source, R.id.tv_video_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_video_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_video_descript, "field 'descript'");
    target.descript = finder.castView(view, R.id.tv_video_descript, "field 'descript'");
    view = finder.findRequiredView(source, R.id.tv_video_count, "field 'count'");
    target.count = finder.castView(view, R.id.tv_video_count, "field 'count'");
    // pos reuses the chart_position id that ChartViewHolder also binds. Any layout inflated for a
    // VideoHolder must therefore contain a TextView with that id, or binding throws.
    view = finder.findRequiredView(source, R.id.chart_position, "field 'pos'");
    target.pos = finder.castView(view, R.id.chart_position, "field 'pos'");
  }

  @Override public void unbind(T target) {
    target.thumb = null;
    target.favorite = null;
    target.moreOption = null;
    target.title = null;
    target.descript = null;
    target.count = null;
    target.pos = null;
  }
}
