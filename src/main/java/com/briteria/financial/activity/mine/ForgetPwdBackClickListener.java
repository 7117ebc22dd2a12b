/*
 * Debounced click listener that calls onBackPressed on ForgetPwdActivity rather than an onClick
 * dispatcher, so the bound view behaves like the system back key.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ForgetPwdBackClickListener extends DebouncingOnClickListener {
    final ForgetPwdActivity$$ViewBinder binder;
    final ForgetPwdActivity activity;

    ForgetPwdBackClickListener(ForgetPwdActivity$$ViewBinder viewBinder, ForgetPwdActivity activity) {
        this.binder = viewBinder;
        this.activity = activity;
    }

    /**
     * The debouncing base filters out rapid repeated presses first.
     */
    @Override
    public void doClick(View view) {
        this.activity.onBackPressed();
    }
}
