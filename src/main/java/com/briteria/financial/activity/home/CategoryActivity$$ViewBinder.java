/*
 * Wires CategoryActivity's views by resource id. bind finds the list view and the back button in
 * source, stores the list in the target's field, and attaches a click listener built from this
 * binder and the target. unbind clears the stored field.
 */
package com.briteria.financial.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.briteria.financial.R;

public class CategoryActivity$$ViewBinder<T extends com.briteria.financial.activity.home.CategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_category, "field 'lv_category'");
    target.lv_category = finder.castView(view, R.id.lv_category, "field 'lv_category'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view.setOnClickListener(new CategoryClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.lv_category = null;
  }
}
