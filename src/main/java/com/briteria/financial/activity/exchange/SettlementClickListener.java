/*
 * Forwards taps on the order page's settlement control to ExchangeOrderActivity.onClick, after
 * ButterKnife's debounce filter.
 */
package com.briteria.financial.activity.exchange;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettlementClickListener extends DebouncingOnClickListener {

    final ExchangeOrderActivity$$ViewBinder binder;
    final ExchangeOrderActivity activity;

    SettlementClickListener(ExchangeOrderActivity$$ViewBinder binder, ExchangeOrderActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
