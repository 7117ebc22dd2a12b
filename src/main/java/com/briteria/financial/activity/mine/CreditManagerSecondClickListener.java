/*
 * Second debounced Butter Knife listener for CreditManagerActivity. It sends the clicked view to
 * the activity's shared onClick.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreditManagerSecondClickListener extends DebouncingOnClickListener {
  final CreditManagerActivity$$ViewBinder binder;
  final CreditManagerActivity activity;

  CreditManagerSecondClickListener(CreditManagerActivity$$ViewBinder binder, CreditManagerActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
