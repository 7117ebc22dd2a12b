/*
 * Binds SpecialGiftFragment's wv_content field: bind finds the required view with id
 * R.id.wv_content and casts it into the field, and unbind sets the field back to null.
 */
package com.briteria.financial.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.briteria.financial.R;

public class SpecialGiftFragment$$ViewBinder<T extends SpecialGiftFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_content, "field 'wv_content'");
    target.wv_content = finder.castView(view, R.id.wv_content, "field 'wv_content'");
  }

  @Override public void unbind(T target) {
    target.wv_content = null;
  }
}
