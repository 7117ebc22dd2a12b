/*
 * Forwards taps on the WeChat share control to ExchangeDetailsActivity.onClick, after
 * ButterKnife's debounce filter.
 */
package com.briteria.financial.activity.exchange;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareWxClickListener extends DebouncingOnClickListener {

    final ExchangeDetailsActivity$$ViewBinder binder;
    final ExchangeDetailsActivity activity;

    ShareWxClickListener(ExchangeDetailsActivity$$ViewBinder binder, ExchangeDetailsActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
