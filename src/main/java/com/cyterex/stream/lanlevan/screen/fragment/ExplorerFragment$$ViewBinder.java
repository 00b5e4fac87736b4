/*
 * Binds fourteen views from an ExplorerFragment layout to the fragment's fields, and clears them
 * again. bind takes each view id in turn. It finds the view in the source with findRequiredView,
 * then converts it to the field's type with castView, and the quoted field name goes into any
 * error message. unbind sets the same fourteen fields to null. This list has to stay in step with
 * the @Bind annotations in ExplorerFragment.
 */
package com.cyterex.stream.lanlevan.screen.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlevan.youtubestream.R;

public class ExplorerFragment$$ViewBinder<T extends com.cyterex.stream.lanlevan.screen.fragment.ExplorerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.explore_scroll, "field 'explore'");
    // castView takes its target type from the field being assigned. A view whose class does not
    // match the field's declared type fails here.
    target.explore = finder.castView(view, R.id.explore_scroll, "field 'explore'");
    view = finder.findRequiredView(source, R.id.explore_content_layout, "field 'exploreContent'");
    target.exploreContent = finder.castView(view, R.id.explore_content_layout, "field 'exploreContent'");
    view = finder.findRequiredView(source, R.id.rv_genres_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_genres_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_recent_list, "field 'textView'");
    target.textView = finder.castView(view, R.id.tv_recent_list, "field 'textView'");
    view = finder.findRequiredView(source, R.id.tv_more_genres, "field 'moreGenre'");
    target.moreGenre = finder.castView(view, R.id.tv_more_genres, "field 'moreGenre'");
    view = finder.findRequiredView(source, R.id.tv_more_active, "field 'moreActive'");
    target.moreActive = finder.castView(view, R.id.tv_more_active, "field 'moreActive'");
    view = finder.findRequiredView(source, R.id.tv_more_top_region, "field 'topRegion'");
    target.topRegion = finder.castView(view, R.id.tv_more_top_region, "field 'topRegion'");
    view = finder.findRequiredView(source, R.id.tv_more_top_region_brazil, "field 'topRegionBrazil'");
    target.topRegionBrazil = finder.castView(view, R.id.tv_more_top_region_brazil, "field 'topRegionBrazil'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.content_view_layout, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.content_view_layout, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.rv_top_region, "field 'topRegionView'");
    target.topRegionView = finder.castView(view, R.id.rv_top_region, "field 'topRegionView'");
    view = finder.findRequiredView(source, R.id.rv_top_region_brazil, "field 'topRegionViewBrazil'");
    target.topRegionViewBrazil = finder.castView(view, R.id.rv_top_region_brazil, "field 'topRegionViewBrazil'");
    view = finder.findRequiredView(source, R.id.rv_active, "field 'activeView'");
    target.activeView = finder.castView(view, R.id.rv_active, "field 'activeView'");
  }

  @Override
  public void unbind(T target) {
    target.explore = null;
    target.exploreContent = null;
    target.recyclerView = null;
    target.toolbar = null;
    target.textView = null;
    target.moreGenre = null;
    target.moreActive = null;
    target.topRegion = null;
    target.topRegionBrazil = null;
    target.loadingView = null;
    target.contentView = null;
    target.topRegionView = null;
    target.topRegionViewBrazil = null;
    target.activeView = null;
  }
}
