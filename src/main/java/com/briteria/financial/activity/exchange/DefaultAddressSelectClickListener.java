/*
 * Opens the address-select screen when the order page shows the user's default address.
 */
package com.briteria.financial.activity.exchange;

import android.content.Intent;
import android.view.View;

import com.briteria.financial.activity.mine.AddressSelectActivity;

class DefaultAddressSelectClickListener implements View.OnClickListener {

    final AddressSubscriber observer;

    DefaultAddressSelectClickListener(AddressSubscriber observer) {
        this.observer = observer;
    }

    @Override
    public void onClick(View v) {
        Intent addressIntent = new Intent(observer.activity.context, AddressSelectActivity.class);
        // Mode 2 and request code 1 match the other select listeners, so onActivityResult handles
        // the result the same way whichever address was shown.
        addressIntent.putExtra("mode", 2);
        observer.activity.startActivityForResult(addressIntent, 1);
    }
}
