/*
 * Binds CategoryGoodsActivity's views. bind finds the refresh layout and the title text view in
 * source and stores both on the target, then gives the back button a click listener built from
 * this binder and the target. unbind nulls only the two stored fields, because the back button is
 * never kept in a field.
 */
package com.briteria.financial.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.briteria.financial.R;

public class CategoryGoodsActivity$$ViewBinder<T extends com.briteria.financial.activity.home.CategoryGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layout_refresh'");
    target.layout_refresh = finder.castView(view, R.id.layout_refresh, "field 'layout_refresh'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view.setOnClickListener(new CategoryGoodsClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.layout_refresh = null;
    target.tv_title = null;
  }
}
