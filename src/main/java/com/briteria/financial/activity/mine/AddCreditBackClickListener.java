/*
 * Passes debounced clicks from a view wired by the AddCreditActivity view binder to the activity's
 * shared onClick handler. ButterKnife drops repeat taps that come in too fast.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddCreditBackClickListener extends DebouncingOnClickListener {
  final AddCreditActivity$$ViewBinder binder;
  final AddCreditActivity activity;

  AddCreditBackClickListener(AddCreditActivity$$ViewBinder viewBinder, AddCreditActivity target) {
    this.binder = viewBinder;
    this.activity = target;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
