/*
 * Delegates debounced clicks to GoodsDetailsActivity.onClick, which decides the action from the
 * view passed in. ButterKnife's base class suppresses extra taps that arrive too quickly.
 */
package com.briteria.financial.activity.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GoodsDetailsFabClickListener extends DebouncingOnClickListener {

    final GoodsDetailsActivity$$ViewBinder binder;
    final GoodsDetailsActivity activity;

    GoodsDetailsFabClickListener(GoodsDetailsActivity$$ViewBinder binder, GoodsDetailsActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
