/*
 * Relays debounced clicks from the time filter of the withdrawal-record screen to the activity's
 * click handler.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WithdrawRecordTimeClickListener extends DebouncingOnClickListener {
    final WithdrawRecordActivity$$ViewBinder viewBinder;
    final WithdrawRecordActivity activity;

    WithdrawRecordTimeClickListener(WithdrawRecordActivity$$ViewBinder viewBinder, WithdrawRecordActivity activity) {
        this.viewBinder = viewBinder;
        this.activity = activity;
    }

    /**
     * Runs only for the first click of a burst; the activity receives the tapped view.
     */
    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
