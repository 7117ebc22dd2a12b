/*
 * Sends a debounced click on the back view bound by the AddonAccountActivity view binder straight
 * to the activity's onBackPressed, so it acts like the system back key.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddonAccountBackClickListener extends DebouncingOnClickListener {
  final AddonAccountActivity$$ViewBinder binder;
  final AddonAccountActivity activity;

  AddonAccountBackClickListener(AddonAccountActivity$$ViewBinder viewBinder, AddonAccountActivity target) {
    this.binder = viewBinder;
    this.activity = target;
  }

  @Override
  public void doClick(View view) {
    activity.onBackPressed();
  }
}
