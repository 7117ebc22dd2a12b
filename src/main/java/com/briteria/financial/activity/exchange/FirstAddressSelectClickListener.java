package com.briteria.financial.activity.exchange;

import android.content.Intent;
import android.view.View;

import com.briteria.financial.activity.mine.AddressSelectActivity;

/**
 * Used when the first address was shown instead of a default one. Launches the same screen with
 * the same mode and request code as DefaultAddressSelectClickListener.
 */
class FirstAddressSelectClickListener implements View.OnClickListener {

    final AddressSubscriber observer;

    FirstAddressSelectClickListener(AddressSubscriber observer) {
        this.observer = observer;
    }

    @Override
    public void onClick(View v) {
        // Identical to DefaultAddressSelectClickListener: mode 2 and request code 1, so either
        // address path ends in the same result handling.
        Intent addressIntent = new Intent(observer.activity.context, AddressSelectActivity.class);
        addressIntent.putExtra("mode", 2);
        observer.activity.startActivityForResult(addressIntent, 1);
    }
}
