/*
 * Forwards a debounced back-button click to ShareDetailsActivity.onClick, which finishes the
 * activity.
 */
package com.briteria.financial.activity.share;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareBackClickListener extends DebouncingOnClickListener {
  final ShareDetailsActivity$$ViewBinder binder;
  final ShareDetailsActivity activity;

  ShareBackClickListener(ShareDetailsActivity$$ViewBinder binder, ShareDetailsActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  /**
   * The view is passed through so onClick can switch on its id.
   */
  @Override public void doClick(View view) {
    activity.onClick(view);
  }
}
