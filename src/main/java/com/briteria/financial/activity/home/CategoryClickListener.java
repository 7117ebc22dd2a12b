/*
 * Debounced click handler that forwards each accepted click to CategoryActivity.onClick.
 * DebouncingOnClickListener drops clicks that arrive while a previous click is still being
 * dispatched.
 */
package com.briteria.financial.activity.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CategoryClickListener extends DebouncingOnClickListener {
  final CategoryActivity$$ViewBinder binder;

  final CategoryActivity activity;

  CategoryClickListener(CategoryActivity$$ViewBinder binder, CategoryActivity activity) {
    this.binder = binder;

    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
