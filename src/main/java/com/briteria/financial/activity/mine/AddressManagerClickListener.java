/*
 * Forwards debounced clicks on a view wired by the AddressManagerActivity view binder to the
 * activity's shared onClick handler. ButterKnife ignores repeat taps that come too close together.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddressManagerClickListener extends DebouncingOnClickListener {
  final AddressManagerActivity$$ViewBinder binder;
  final AddressManagerActivity activity;

  AddressManagerClickListener(AddressManagerActivity$$ViewBinder viewBinder, AddressManagerActivity target) {
    this.binder = viewBinder;
    this.activity = target;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
