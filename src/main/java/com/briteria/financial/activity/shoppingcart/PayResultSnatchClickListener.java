/*
 * Passes a click straight to PayResultActivity.onClick once DebouncingOnClickListener has filtered
 * out rapid repeats; that method then branches on the clicked view's id.
 */
package com.briteria.financial.activity.shoppingcart;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PayResultSnatchClickListener extends DebouncingOnClickListener {
  final PayResultActivity$$ViewBinder binder;
  final PayResultActivity activity;

  PayResultSnatchClickListener(PayResultActivity$$ViewBinder binder, PayResultActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onClick(p0);
  }
}
