/*
 * Relays debounced clicks from a fifth view of the settings screen to the activity's click
 * handler.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingClickListener5 extends DebouncingOnClickListener {
    final SettingActivity$$ViewBinder viewBinder;
    final SettingActivity activity;

    SettingClickListener5(SettingActivity$$ViewBinder viewBinder, SettingActivity activity) {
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
