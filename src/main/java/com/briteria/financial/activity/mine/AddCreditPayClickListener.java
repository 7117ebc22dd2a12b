/*
 * Passes debounced clicks on the pay view bound by the AddCreditActivity view binder to the
 * activity's shared onClick handler. Rapid repeat taps are dropped by ButterKnife.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddCreditPayClickListener extends DebouncingOnClickListener {
  final AddCreditActivity$$ViewBinder binder;
  final AddCreditActivity activity;

  AddCreditPayClickListener(AddCreditActivity$$ViewBinder viewBinder, AddCreditActivity target) {
    this.binder = viewBinder;
    this.activity = target;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
