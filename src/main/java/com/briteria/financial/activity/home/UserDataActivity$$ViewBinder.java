/*
 * Binds UserDataActivity's view fields to the views in its layout, and wires the back button to
 * the activity's onClick through UserDataClickListener. unbind later sets those fields back to
 * null.
 */
package com.briteria.financial.activity.home;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.briteria.financial.R;

public class UserDataActivity$$ViewBinder<T extends UserDataActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing; the quoted text names the field or method in
    // that error message.
    view = finder.findRequiredView(source, R.id.vp_record, "field 'vp_record'");
    target.vp_record = finder.castView(view, R.id.vp_record, "field 'vp_record'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.iv_header, "field 'iv_header'");
    target.iv_header = finder.castView(view, R.id.iv_header, "field 'iv_header'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_user_id, "field 'tv_user_id'");
    target.tv_user_id = finder.castView(view, R.id.tv_user_id, "field 'tv_user_id'");
    // btn_back is not kept in a field and only gets a click listener, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view.setOnClickListener(
      new UserDataClickListener(this, target)
    );
  }

  @Override public void unbind(T target) {
    target.vp_record = null;
    target.tabs = null;
    target.iv_header = null;
    target.tv_name = null;
    target.tv_user_id = null;
  }
}
