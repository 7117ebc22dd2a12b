/*
 * Opens the add-address screen when the order page has no saved address. The result comes back to
 * ExchangeOrderActivity under request code 1.
 */
package com.briteria.financial.activity.exchange;

import android.content.Intent;
import android.view.View;

import com.briteria.financial.activity.mine.AddAddressExActivity;

class AddAddressClickListener implements View.OnClickListener {

    final AddressSubscriber observer;

    AddAddressClickListener(AddressSubscriber observer) {
        this.observer = observer;
    }

    @Override
    public void onClick(View v) {
        Intent addressIntent = new Intent(observer.activity.context, AddAddressExActivity.class);
        // Request code 1 is also used by the address-select listeners, so the activity's
        // onActivityResult gets both flows under the same code.
        observer.activity.startActivityForResult(addressIntent, 1);
    }
}
