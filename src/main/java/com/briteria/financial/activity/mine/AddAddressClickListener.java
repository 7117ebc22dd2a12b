/*
 * Click listener that Butter Knife's generated binder attaches to views on AddAddressExActivity.
 * Each click it lets through goes to the activity's own onClick, with the view unchanged.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click forwarder for AddAddressExActivity; repeated fast taps reach onClick once.
 */
class AddAddressClickListener extends DebouncingOnClickListener {
  final AddAddressExActivity$$ViewBinder binder;
  final AddAddressExActivity activity;

  /**
   * Both references come from the generated binder at bind time. Clicks reach the activity through
   * the activity reference.
   */
  AddAddressClickListener(AddAddressExActivity$$ViewBinder binder, AddAddressExActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
