/*
 * Sends clicks to the same CouponActivity.onClick entry point that the back-button listener uses.
 * The view is passed unchanged so the activity can tell the two apart by it.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced forwarder for CouponActivity's tv_refresh; it also calls onClick.
 */
class CouponRefreshClickListener extends DebouncingOnClickListener {
  final CouponActivity$$ViewBinder binder;
  final CouponActivity activity;

  CouponRefreshClickListener(CouponActivity$$ViewBinder binder, CouponActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
