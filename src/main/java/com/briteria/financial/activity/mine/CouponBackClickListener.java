/*
 * Debounced Butter Knife listener for CouponActivity that sends each click it lets through to the
 * activity's onClick.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CouponBackClickListener extends DebouncingOnClickListener {
  final CouponActivity$$ViewBinder binder;
  final CouponActivity activity;

  CouponBackClickListener(CouponActivity$$ViewBinder binder, CouponActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
