/*
 * Passes a debounced click on the back button to PaymentExchangeActivity.onClick, which finishes
 * the screen. It keeps references to both the binder and the activity.
 */
package com.briteria.financial.activity.exchange;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BtnBackClickListener extends DebouncingOnClickListener {
  final PaymentExchangeActivity$$ViewBinder binder;
  final PaymentExchangeActivity activity;

  BtnBackClickListener(PaymentExchangeActivity$$ViewBinder binder, PaymentExchangeActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The ButterKnife base class filters rapid repeat clicks before it calls doClick.
    activity.onClick(view);
  }
}
