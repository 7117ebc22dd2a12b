/*
 * Forwards the debounced confirm-binding click for FeedbackActivity$$ViewBinder to
 * FeedbackActivity.onClick, which separates the views by the one passed in.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeedbackConfirmClickListener extends DebouncingOnClickListener {
    final FeedbackActivity$$ViewBinder binder;
    final FeedbackActivity activity;

    FeedbackConfirmClickListener(FeedbackActivity$$ViewBinder viewBinder, FeedbackActivity activity) {
        this.binder = viewBinder;
        this.activity = activity;
    }

    /**
     * Called only once the debouncing base accepts the click.
     */
    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
