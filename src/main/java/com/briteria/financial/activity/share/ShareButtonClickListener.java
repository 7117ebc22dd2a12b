/*
 * Forwards a debounced share-button click to ShareDetailsActivity.onClick, which opens the share
 * popup.
 */
package com.briteria.financial.activity.share;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareButtonClickListener extends DebouncingOnClickListener {
  final ShareDetailsActivity$$ViewBinder binder;
  final ShareDetailsActivity activity;

  ShareButtonClickListener(ShareDetailsActivity$$ViewBinder binder, ShareDetailsActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  /**
   * The view's id, btn_share, selects the popup branch in onClick.
   */
  @Override public void doClick(View view) {
    activity.onClick(view);
  }
}
