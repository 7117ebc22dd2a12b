/*
 * Asks the address list adapter to resume loading more items when clicked. It is the counterpart
 * of the pauseMore call made when an address fetch fails.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

class AddressLoadMoreClickListener implements View.OnClickListener {

    final AddressManagerActivity activity;

    AddressLoadMoreClickListener(AddressManagerActivity addressManagerActivity) {
        this.activity = addressManagerActivity;
    }

    @Override
    public void onClick(View v) {
        activity.adapter.resumeMore();
    }
}
