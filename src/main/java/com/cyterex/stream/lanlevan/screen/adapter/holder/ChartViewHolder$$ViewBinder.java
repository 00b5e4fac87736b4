/*
 * Looks up the five views of a chart row by id, casts each to its field's declared type and stores
 * it on a ChartViewHolder. unbind nulls the same five fields so the holder stops referencing the
 * row views.
 */
package com.cyterex.stream.lanlevan.screen.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlevan.youtubestream.R;

public class ChartViewHolder$$ViewBinder<T extends ChartViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls first finds a required view, which fails with an error quoting the field
    // text if the view is absent. It then casts the view to the target field's type, which fails
    // again if the types do not match.
    view = finder.findRequiredView(source, R.id.chart_position, "field 'position'");
    target.position = finder.castView(view, R.id.chart_position, "field 'position'");
    view = finder.findRequiredView(source, R.id.chart_video_title, "field 'title'");
    target.title = finder.castView(view, R.id.chart_video_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.chart_video_author, "field 'author'");
    target.author = finder.castView(view, R.id.chart_video_author, "field 'author'");
    view = finder.findRequiredView(source, R.id.chart_thumb, "field 'thumb'");
    target.thumb = finder.castView(view, R.id.chart_thumb, "field 'thumb'");
    view = finder.findRequiredView(source, R.id.chart_option, "field 'option'");
    target.option = finder.castView(view, R.id.chart_option, "field 'option'");
  }

  @Override public void unbind(T target) {
    target.position = null;
    target.title = null;
    target.author = null;
    target.thumb = null;
    target.option = null;
  }
}
