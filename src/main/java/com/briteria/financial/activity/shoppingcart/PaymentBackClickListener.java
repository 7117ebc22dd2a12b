/*
 * Passes a click straight to PaymentActivity.onClick once DebouncingOnClickListener has filtered
 * out rapid repeats; onClick then picks its branch by view id.
 */
package com.briteria.financial.activity.shoppingcart;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PaymentBackClickListener extends DebouncingOnClickListener {
  final PaymentActivity$$ViewBinder binder;
  final PaymentActivity activity;

  PaymentBackClickListener(PaymentActivity$$ViewBinder binder, PaymentActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View p0) {
    activity.onClick(p0);
  }
}
