/*
 * Connects the five header views of a PlayQueueAdapter.VideoInfo holder to their fields by
 * resource id, and disconnects them again. bind finds each view under the source, casts it to the
 * field's type and stores it on the target. Every lookup is required, so a missing id fails with
 * the quoted field name in the error. unbind sets each field back to null so the holder stops
 * referencing the views.
 */
package com.cyterex.stream.lanlevan.screen.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlevan.youtubestream.R;

public class PlayQueueAdapter$VideoInfo$$ViewBinder<T extends PlayQueueAdapter.VideoInfo> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_video_details_title, "field 'videoTitle'");
    target.videoTitle = finder.castView(view, R.id.view_video_details_title, "field 'videoTitle'");
    view = finder.findRequiredView(source, R.id.view_video_details_views, "field 'videoDetail'");
    target.videoDetail = finder.castView(view, R.id.view_video_details_views, "field 'videoDetail'");
    view = finder.findRequiredView(source, R.id.view_video_details_description, "field 'videoDescript'");
    target.videoDescript = finder.castView(view, R.id.view_video_details_description, "field 'videoDescript'");
    view = finder.findRequiredView(source, R.id.view_video_details_share, "field 'share'");
    target.share = finder.castView(view, R.id.view_video_details_share, "field 'share'");
    view = finder.findRequiredView(source, R.id.view_video_details_collapse_expand_icon, "field 'collapse'");
    target.collapse = finder.castView(view, R.id.view_video_details_collapse_expand_icon, "field 'collapse'");
  }

  @Override
  public void unbind(T target) {
    target.videoTitle = null;
    target.videoDetail = null;
    target.videoDescript = null;
    target.share = null;
    target.collapse = null;
  }
}
