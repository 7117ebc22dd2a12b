/*
 * Debounced listener for the back control of the pay-password screen.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PayPwdBackClickListener extends DebouncingOnClickListener {
    final PayPwdActivity$$ViewBinder viewBinder;
    final PayPwdActivity activity;

    PayPwdBackClickListener(PayPwdActivity$$ViewBinder viewBinder, PayPwdActivity activity) {
        this.viewBinder = viewBinder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // It calls onBackPressed rather than onClick, so the activity's normal back handling
        // decides whether the screen closes.
        activity.onBackPressed();
    }
}
