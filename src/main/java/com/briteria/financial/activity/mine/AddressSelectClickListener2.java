/*
 * Forwards debounced clicks on a view bound by the AddressSelectActivity view binder to the
 * activity's shared onClick handler. ButterKnife drops rapid repeat taps.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddressSelectClickListener2 extends DebouncingOnClickListener {
  final AddressSelectActivity$$ViewBinder binder;
  final AddressSelectActivity activity;

  AddressSelectClickListener2(AddressSelectActivity$$ViewBinder viewBinder, AddressSelectActivity target) {
    this.binder = viewBinder;
    this.activity = target;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
