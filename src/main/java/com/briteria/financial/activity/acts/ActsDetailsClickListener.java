/*
 * Forwards a debounced click on the back button of ActsDetailsActivity to that activity's onClick.
 */
package com.briteria.financial.activity.acts;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ActsDetailsClickListener extends DebouncingOnClickListener {
  final ActsDetailsActivity$$ViewBinder binder;
  final ActsDetailsActivity target;

  ActsDetailsClickListener(ActsDetailsActivity$$ViewBinder binder, ActsDetailsActivity target) {
    this.binder = binder;
    this.target = target;
  }

  public void doClick(View view) {
    target.onClick(view);
  }
}
