/*
 * Passes a debounced click on the coupon row to PaymentExchangeActivity.onClick, which opens the
 * coupon popup anchored to that row.
 */
package com.briteria.financial.activity.exchange;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LayoutHbClickListener extends DebouncingOnClickListener {
  final PaymentExchangeActivity$$ViewBinder binder;
  final PaymentExchangeActivity activity;

  LayoutHbClickListener(PaymentExchangeActivity$$ViewBinder binder, PaymentExchangeActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
