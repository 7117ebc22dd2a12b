/*
 * Forwards a debounced click on a bound view to the target activity's onClick, so a burst of rapid
 * taps reaches the activity only once.
 */
package com.briteria.financial.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BaseWebClickListener extends DebouncingOnClickListener {
  final BaseWebActivity$$ViewBinder binder;
  final BaseWebActivity target;

  BaseWebClickListener(BaseWebActivity$$ViewBinder binder, BaseWebActivity target) {
    this.binder = binder;
    this.target = target;
  }

  /**
   * Gets the debouncing from DebouncingOnClickListener, which calls doClick only for a click it
   * lets through.
   */
  public void doClick(View view) {
    target.onClick(view);
  }
}
