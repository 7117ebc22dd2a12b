/*
 * Binds PublishFragment's list, container and floating button from the source, and sends fab
 * clicks to the fragment's onClick. unbind nulls all three fields again.
 */
package com.briteria.financial.fragment;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.briteria.financial.R;

public class PublishFragment$$ViewBinder<T extends PublishFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // gv_publish and layout_publish are required but get no listener.
    target.gv_publish = finder.castView(finder.findRequiredView(source, R.id.gv_publish, "field 'gv_publish'"), R.id.gv_publish, "field 'gv_publish'");
    target.layout_publish = finder.castView(finder.findRequiredView(source, R.id.layout_publish, "field 'layout_publish'"), R.id.layout_publish, "field 'layout_publish'");
    // Only fab gets a click handler, so the fragment's onClick is reached from this button alone.
    view = finder.findRequiredView(source, R.id.fab, "field 'fab' and method 'onClick'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
    // The debouncing listener drops rapid repeat taps on fab.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the same three fields that bind set.
   */
  @Override public void unbind(T target) {
    target.gv_publish = null;
    target.layout_publish = null;
    target.fab = null;
  }
}
