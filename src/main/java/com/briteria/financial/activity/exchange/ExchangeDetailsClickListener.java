/*
 * Passes a debounced click from a bound view of ExchangeDetailsActivity to that activity's
 * onClick. It keeps both the binder and the activity for that purpose.
 */
package com.briteria.financial.activity.exchange;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExchangeDetailsClickListener extends DebouncingOnClickListener {
  final ExchangeDetailsActivity$$ViewBinder binder;
  final ExchangeDetailsActivity activity;

  ExchangeDetailsClickListener(ExchangeDetailsActivity$$ViewBinder binder, ExchangeDetailsActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
