/*
 * Forwards debounced clicks on a view wired by the AddAddressExActivity view binder to the
 * activity's shared onClick handler. ButterKnife's base class drops repeat taps that arrive too
 * quickly.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddAddressConfirmClickListener extends DebouncingOnClickListener {
  final AddAddressExActivity$$ViewBinder binder;
  final AddAddressExActivity activity;

  AddAddressConfirmClickListener(AddAddressExActivity$$ViewBinder viewBinder, AddAddressExActivity target) {
    this.binder = viewBinder;
    this.activity = target;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
