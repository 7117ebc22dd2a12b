/*
 * Binds SearchGoodsActivity's views by resource id and stores five of them on the target. bind
 * finds each view in source; btn_clean, btn_search and btn_back each get their own click listener
 * built from this binder and the target. unbind nulls the five stored fields; btn_back has no
 * field, so nothing is cleared for it.
 */
package com.briteria.financial.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.briteria.financial.R;

public class SearchGoodsActivity$$ViewBinder<T extends com.briteria.financial.activity.home.SearchGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_contains, "field 'layout_contains'");
    target.layout_contains = finder.castView(view, R.id.layout_contains, "field 'layout_contains'");
    // The description names both the field and the click method, so a single lookup serves both
    // the cast and the listener.
    view = finder.findRequiredView(source, R.id.btn_clean, "field 'btn_clean' and method 'onClick'");
    target.btn_clean = finder.castView(view, R.id.btn_clean, "field 'btn_clean'");
    view.setOnClickListener(new SearchGoodsCleanClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onClick'");
    target.btn_search = finder.castView(view, R.id.btn_search, "field 'btn_search'");
    view.setOnClickListener(new SearchGoodsSearchClickListener(this, target));
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layout_content'");
    target.layout_content = finder.castView(view, R.id.layout_content, "field 'layout_content'");
    // The back button is only wired to a listener and is never stored.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view.setOnClickListener(new SearchGoodsBackClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.layout_contains = null;
    target.btn_clean = null;
    target.btn_search = null;
    target.et_search = null;
    target.layout_content = null;
  }
}
