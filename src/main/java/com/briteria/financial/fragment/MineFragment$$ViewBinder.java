/*
 * Looks up the required layout_content view in the source and stores it, cast to the field's type,
 * on MineFragment. unbind clears the field again so the fragment holds no reference to the old
 * view.
 */
package com.briteria.financial.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.briteria.financial.R;

/**
 * Binds MineFragment's pull-to-zoom container.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    // findRequiredView fails with this description when the id is missing, so binding stops
    // instead of leaving a null field.
    View view = finder.findRequiredView(source, R.id.layout_content, "field 'layout_content'");
    target.layout_content = finder.castView(view, R.id.layout_content, "field 'layout_content'");
  }

  @Override public void unbind(T target) {
    target.layout_content = null;
  }
}
