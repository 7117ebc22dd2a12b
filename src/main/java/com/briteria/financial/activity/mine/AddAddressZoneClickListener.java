/*
 * Relays debounced clicks from another view of the add-address screen to the same activity click
 * handler.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddAddressZoneClickListener extends DebouncingOnClickListener {
    final AddAddressExActivity$$ViewBinder viewBinder;
    final AddAddressExActivity activity;

    AddAddressZoneClickListener(AddAddressExActivity$$ViewBinder viewBinder, AddAddressExActivity activity) {
        this.viewBinder = viewBinder;
        this.activity = activity;
    }

    /**
     * The clicked view is passed on unchanged, so the activity sees which view was tapped.
     */
    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
