/*
 * Relays debounced clicks from the mode selector of the withdrawal screen to the activity's click
 * handler.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WithdrawModeClickListener extends DebouncingOnClickListener {
    final WithdrawActivity$$ViewBinder viewBinder;
    final WithdrawActivity activity;

    WithdrawModeClickListener(WithdrawActivity$$ViewBinder viewBinder, WithdrawActivity activity) {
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
