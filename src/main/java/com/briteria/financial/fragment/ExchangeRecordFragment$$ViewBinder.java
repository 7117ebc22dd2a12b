/*
 * Binds the EasyRecyclerView with id lv_snatch from the source into the fragment's lv_snatch
 * field, and clears that field again on unbind.
 */
package com.briteria.financial.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.briteria.financial.R;

public class ExchangeRecordFragment$$ViewBinder<T extends ExchangeRecordFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the layout has no lv_snatch view.
    view = finder.findRequiredView(source, R.id.lv_snatch, "field 'lv_snatch'");
    target.lv_snatch = finder.castView(view, R.id.lv_snatch, "field 'lv_snatch'");
  }

  @Override public void unbind(T target) {
    target.lv_snatch = null;
  }
}
