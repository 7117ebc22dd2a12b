/*
 * ButterKnife binder for AddAddressExActivity. bind assigns the name, phone and address inputs and
 * the zone text to the activity's fields, and gives tv_zone, btn_back and btn_confirm each a
 * listener object of its own. unbind clears only the four fields; the listeners stay on their
 * views. A view missing from the layout makes findRequiredView fail.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.briteria.financial.R;

/**
 * Binds the form fields and routes btn_back, tv_zone and btn_confirm clicks to onClick.
 */
public class AddAddressExActivity$$ViewBinder<T extends AddAddressExActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
    target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
    // tv_zone is both a bound field and a click target, so a single lookup serves both.
    view = finder.findRequiredView(source, R.id.tv_zone, "field 'tv_zone' and method 'onClick'");
    target.tv_zone = finder.castView(view, R.id.tv_zone, "field 'tv_zone'");
    view.setOnClickListener(new AddAddressZoneClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view.setOnClickListener(new AddAddressBackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    view.setOnClickListener(new AddAddressConfirmClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.et_name = null;
    target.et_phone = null;
    target.et_address = null;
    target.tv_zone = null;
  }
}
