/*
 * Forwards a click on a view bound through AddAddressExActivity$$ViewBinder to
 * AddAddressExActivity.onClick, which branches on the view passed in.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddAddressClickListener2 extends DebouncingOnClickListener {
    final AddAddressExActivity$$ViewBinder binder;
    final AddAddressExActivity activity;

    AddAddressClickListener2(AddAddressExActivity$$ViewBinder viewBinder, AddAddressExActivity activity) {
        this.binder = viewBinder;
        this.activity = activity;
    }

    /**
     * Runs only for clicks that ButterKnife's debouncing base lets through, which filters rapid
     * repeats.
     */
    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
