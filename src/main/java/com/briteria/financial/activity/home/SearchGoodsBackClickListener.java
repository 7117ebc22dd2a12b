/*
 * Forwards debounced clicks to SearchGoodsActivity.onClick, which chooses the action from the
 * clicked view. The ButterKnife base class drops taps that repeat before the first is handled.
 */
package com.briteria.financial.activity.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchGoodsBackClickListener extends DebouncingOnClickListener {

    final SearchGoodsActivity$$ViewBinder binder;
    final SearchGoodsActivity activity;

    SearchGoodsBackClickListener(SearchGoodsActivity$$ViewBinder binder, SearchGoodsActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
