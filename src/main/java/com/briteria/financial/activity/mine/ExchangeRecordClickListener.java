/*
 * Forwards a debounced click on a view bound through ExchangeRecordActivity$$ViewBinder to
 * ExchangeRecordActivity.onClick, which picks the action from the view argument.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExchangeRecordClickListener extends DebouncingOnClickListener {
    final ExchangeRecordActivity$$ViewBinder binder;
    final ExchangeRecordActivity activity;

    ExchangeRecordClickListener(ExchangeRecordActivity$$ViewBinder viewBinder, ExchangeRecordActivity activity) {
        this.binder = viewBinder;
        this.activity = activity;
    }

    /**
     * Called only for clicks that pass the debouncing base.
     */
    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
