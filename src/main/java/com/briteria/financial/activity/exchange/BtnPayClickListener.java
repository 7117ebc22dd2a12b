/*
 * Passes a debounced click on the pay button to PaymentExchangeActivity.onClick, which checks
 * credit and password rules before it places the order.
 */
package com.briteria.financial.activity.exchange;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BtnPayClickListener extends DebouncingOnClickListener {
  final PaymentExchangeActivity$$ViewBinder binder;
  final PaymentExchangeActivity activity;

  BtnPayClickListener(PaymentExchangeActivity$$ViewBinder binder, PaymentExchangeActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The view's id selects the pay branch of onClick.
    activity.onClick(view);
  }
}
