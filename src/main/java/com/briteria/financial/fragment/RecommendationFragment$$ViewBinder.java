/*
 * Finds the gv_snatch view by id in the inflated layout and assigns it to the fragment's field on
 * bind. Unbind clears the field so the fragment no longer holds the view.
 */
package com.briteria.financial.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.briteria.financial.R;

public class RecommendationFragment$$ViewBinder<T extends RecommendationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_snatch, "field 'gv_snatch'");
    target.gv_snatch = finder.castView(view, R.id.gv_snatch, "field 'gv_snatch'");
  }

  @Override public void unbind(T target) {
    target.gv_snatch = null;
  }
}
