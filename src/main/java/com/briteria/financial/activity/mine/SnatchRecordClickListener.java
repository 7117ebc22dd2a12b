/*
 * Relays debounced clicks from a view of the snatch-record screen to the activity's click handler.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SnatchRecordClickListener extends DebouncingOnClickListener {
    final SnatchRecordActivity$$ViewBinder viewBinder;
    final SnatchRecordActivity activity;

    SnatchRecordClickListener(SnatchRecordActivity$$ViewBinder viewBinder, SnatchRecordActivity activity) {
        this.viewBinder = viewBinder;
        this.activity = activity;
    }

    /**
     * Runs only for the first click of a burst; the activity receives the tapped view unchanged.
     */
    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
