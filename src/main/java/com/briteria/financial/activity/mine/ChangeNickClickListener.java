/*
 * Debounced Butter Knife listener that sends each click it lets through on a ChangeNickActivity
 * view to that activity's onClick.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChangeNickClickListener extends DebouncingOnClickListener {
  final ChangeNickActivity$$ViewBinder binder;
  final ChangeNickActivity activity;

  ChangeNickClickListener(ChangeNickActivity$$ViewBinder binder, ChangeNickActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
