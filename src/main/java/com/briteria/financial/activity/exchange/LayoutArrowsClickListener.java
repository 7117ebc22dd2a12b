/*
 * Passes a debounced click on the arrows row to PaymentExchangeActivity.onClick, which shows or
 * hides the goods-details panel and flips the arrow icon.
 */
package com.briteria.financial.activity.exchange;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LayoutArrowsClickListener extends DebouncingOnClickListener {
  final PaymentExchangeActivity$$ViewBinder binder;
  final PaymentExchangeActivity activity;

  LayoutArrowsClickListener(PaymentExchangeActivity$$ViewBinder binder, PaymentExchangeActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
