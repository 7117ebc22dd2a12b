/*
 * Binds the required lv_snatch view of UserSnatchRecordFragment from the source, and unbind clears
 * it again.
 */
package com.briteria.financial.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.briteria.financial.R;

/**
 * Binds lv_snatch on UserSnatchRecordFragment; the view is required.
 */
public class UserSnatchRecordFragment$$ViewBinder<T extends UserSnatchRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A layout without lv_snatch fails here with the given description.
    view = finder.findRequiredView(source, R.id.lv_snatch, "field 'lv_snatch'");
    target.lv_snatch = finder.castView(view, R.id.lv_snatch, "field 'lv_snatch'");
  }

  /**
   * Drops the reference so the fragment does not keep the destroyed view.
   */
  @Override public void unbind(T target) {
    target.lv_snatch = null;
  }
}
