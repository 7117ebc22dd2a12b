/*
 * Opens the address-select screen from the order page and waits for the chosen address.
 */
package com.briteria.financial.activity.exchange;

import android.content.Intent;
import android.view.View;

import com.briteria.financial.activity.mine.AddressSelectActivity;

class AddressClickListener implements View.OnClickListener {

    final ExchangeOrderActivity activity;

    AddressClickListener(ExchangeOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent addressIntent = new Intent(activity.context, AddressSelectActivity.class);
        // Mode 2 is passed the same way by the default-address and first-address listeners, so all
        // of them open the select screen in one state.
        addressIntent.putExtra("mode", 2);
        activity.startActivityForResult(addressIntent, 1);
    }
}
