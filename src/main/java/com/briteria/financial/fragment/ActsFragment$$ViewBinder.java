/*
 * Connects the views of an ActsFragment layout to the fragment. bind looks up btn_get, et_pwd and
 * cb_check as required views, casts them into the target's fields, and sends clicks on btn_get and
 * tv_rule to target.onClick through a debouncing listener. unbind clears the three fields.
 */
package com.briteria.financial.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.briteria.financial.R;

public class ActsFragment$$ViewBinder<T extends ActsFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // One lookup feeds both the btn_get field and its click listener. findRequiredView fails with
    // this description if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.btn_get, "field 'btn_get' and method 'onClick'");
    target.btn_get = finder.castView(view, R.id.btn_get, "field 'btn_get'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_pwd = finder.castView(finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd'"), R.id.et_pwd, "field 'et_pwd'");
    target.cb_check = finder.castView(finder.findRequiredView(source, R.id.cb_check, "field 'cb_check'"), R.id.cb_check, "field 'cb_check'");
    // tv_rule gets only a click listener and no field, so unbind leaves it alone.
    view = finder.findRequiredView(source, R.id.tv_rule, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.btn_get = null;
    target.et_pwd = null;
    target.cb_check = null;
  }
}
