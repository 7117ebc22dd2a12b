/*
 * Connects an ExchangeFragment layout to its fields. bind casts lv_exchange, fab and
 * layout_exchange from required views and sends fab clicks to target.onClick through a debouncing
 * listener. unbind sets all three fields back to null.
 */
package com.briteria.financial.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.briteria.financial.R;

public class ExchangeFragment$$ViewBinder<T extends ExchangeFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    target.lv_exchange = finder.castView(finder.findRequiredView(source, R.id.lv_exchange, "field 'lv_exchange'"), R.id.lv_exchange, "field 'lv_exchange'");
    // fab is looked up once and serves both the field and the click listener.
    view = finder.findRequiredView(source, R.id.fab, "field 'fab' and method 'onClick'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layout_exchange = finder.castView(finder.findRequiredView(source, R.id.layout_exchange, "field 'layout_exchange'"), R.id.layout_exchange, "field 'layout_exchange'");
  }

  @Override public void unbind(T target) {
    target.lv_exchange = null;
    target.fab = null;
    target.layout_exchange = null;
  }
}
