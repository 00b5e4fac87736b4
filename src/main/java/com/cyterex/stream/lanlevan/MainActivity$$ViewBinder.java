/*
 * Binds the required bottomBar view, found in the source and cast, into MainActivity's mBottomBar
 * field when ButterKnife.bind runs; unbind sets that field back to null.
 */
package com.cyterex.stream.lanlevan;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlevan.youtubestream.R;
import com.cyterex.stream.lanlevan.screen.widget.BottomBar;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bottomBar, "field 'mBottomBar'");
    target.mBottomBar = finder.castView(view, R.id.bottomBar, "field 'mBottomBar'");
  }

  @Override public void unbind(T target) {
    target.mBottomBar = null;
  }
}
