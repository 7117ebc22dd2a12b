/*
 * Debounced click handler that passes each accepted click to PassedPublishActivity.onClick. Repeat
 * clicks that arrive while a previous click is still dispatching are dropped.
 */
package com.briteria.financial.activity.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PassedPublishClickListener extends DebouncingOnClickListener {
  final PassedPublishActivity$$ViewBinder binder;

  final PassedPublishActivity activity;

  PassedPublishClickListener(PassedPublishActivity$$ViewBinder binder, PassedPublishActivity activity) {
    this.binder = binder;

    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
