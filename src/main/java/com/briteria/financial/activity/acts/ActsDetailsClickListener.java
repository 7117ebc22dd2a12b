package com.briteria.financial.activity.acts;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ActsDetailsClickListener extends DebouncingOnClickListener {
  final ActsDetailsActivity$$ViewBinder binder;
  final ActsDetailsActivity target;

  ActsDetailsClickListener(ActsDetailsActivity$$ViewBinder actsdetails, ActsDetailsActivity actsdetailsactivity) {
    binder = actsdetails;
    target = actsdetailsactivity;
  }

  public void doClick(View view) {
    target.onClick(view);
  }
}
