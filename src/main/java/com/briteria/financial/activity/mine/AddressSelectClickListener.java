/*
 * Debounced Butter Knife click listener. Each click it lets through on a bound
 * AddressSelectActivity view goes to that activity's onClick, along with the clicked view.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddressSelectClickListener extends DebouncingOnClickListener {
  final AddressSelectActivity$$ViewBinder binder;
  final AddressSelectActivity activity;

  AddressSelectClickListener(AddressSelectActivity$$ViewBinder binder, AddressSelectActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
