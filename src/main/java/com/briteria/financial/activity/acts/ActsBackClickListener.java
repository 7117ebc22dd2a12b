/*
 * Forwards a debounced click on the back button to ActsActivity.onBackPressed.
 */
package com.briteria.financial.activity.acts;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ActsBackClickListener extends DebouncingOnClickListener {
  final ActsActivity$$ViewBinder binder;
  final ActsActivity target;

  ActsBackClickListener(ActsActivity$$ViewBinder binder, ActsActivity target) {
    this.binder = binder;
    this.target = target;
  }

  public void doClick(View view) {
    target.onBackPressed();
  }
}
