/*
 * Debounced Butter Knife listener that sends each click it lets through on a ChangePwdActivity
 * view to that activity's onClick.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChangePwdClickListener extends DebouncingOnClickListener {
  final ChangePwdActivity$$ViewBinder binder;
  final ChangePwdActivity activity;

  ChangePwdClickListener(ChangePwdActivity$$ViewBinder binder, ChangePwdActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
