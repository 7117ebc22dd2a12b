/*
 * Debounced click listener whose click calls NoPwdActivity.back, ignoring the view, so repeat taps
 * in quick succession are dropped before reaching it.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NoPwdBackClickListener extends DebouncingOnClickListener {

    final NoPwdActivity$$ViewBinder binder;
    final NoPwdActivity activity;

    NoPwdBackClickListener(NoPwdActivity$$ViewBinder binder, NoPwdActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.back();
    }
}
