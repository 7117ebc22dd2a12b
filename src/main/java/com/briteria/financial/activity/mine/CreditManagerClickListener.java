/*
 * Debounced Butter Knife listener that sends each click it lets through on a CreditManagerActivity
 * view to that activity's onClick.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreditManagerClickListener extends DebouncingOnClickListener {
  final CreditManagerActivity$$ViewBinder binder;
  final CreditManagerActivity activity;

  CreditManagerClickListener(CreditManagerActivity$$ViewBinder binder, CreditManagerActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
