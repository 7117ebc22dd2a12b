/*
 * Forwards taps on the order page's minus control to ExchangeOrderActivity.onClick, after
 * ButterKnife's debounce filter.
 */
package com.briteria.financial.activity.exchange;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubtractClickListener extends DebouncingOnClickListener {

    final ExchangeOrderActivity$$ViewBinder binder;
    final ExchangeOrderActivity activity;

    SubtractClickListener(ExchangeOrderActivity$$ViewBinder binder, ExchangeOrderActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
