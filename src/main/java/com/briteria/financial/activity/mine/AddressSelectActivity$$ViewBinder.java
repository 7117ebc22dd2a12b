/*
 * Connects AddressSelectActivity to its layout. The address list and the swipe-to-refresh layout
 * are looked up and stored. The back and add buttons both go to the activity's single onClick,
 * which tells them apart by view id. The confirm button sits in a footer that the activity
 * inflates and wires itself. unbind nulls both stored views.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.briteria.financial.R;

public class AddressSelectActivity$$ViewBinder<T extends AddressSelectActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_address, "field 'lv_address'");
    target.lv_address = finder.castView(view, R.id.lv_address, "field 'lv_address'");
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layout_refresh'");
    target.layout_refresh = finder.castView(view, R.id.layout_refresh, "field 'layout_refresh'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    // A second debounced listener on a different button, calling the same target method with the
    // tapped view.
    view = finder.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
  }

  @Override public void unbind(T target) {
    target.lv_address = null;
    target.layout_refresh = null;
  }
}
