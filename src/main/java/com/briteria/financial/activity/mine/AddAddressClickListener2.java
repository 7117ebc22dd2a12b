package com.briteria.financial.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife debounced click listener that forwards the view to the activity's onClick.
 */
class AddAddressClickListener2 extends DebouncingOnClickListener {
    final AddAddressActivity$$ViewBinder binder;
    final AddAddressActivity activity;

    AddAddressClickListener2(AddAddressActivity$$ViewBinder viewBinder, AddAddressActivity activity) {
        this.binder = viewBinder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
