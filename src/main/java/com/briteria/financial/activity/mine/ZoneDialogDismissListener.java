package com.briteria.financial.activity.mine;

import com.briteria.financial.widget.AddressCallback;

/**
 * AddressCallback for the dismissal of the area picker in AddAddressExActivity. onDismissed takes
 * no action, so closing the picker changes nothing here.
 */
class ZoneDialogDismissListener implements AddressCallback{

    final AddAddressExActivity activity;

    ZoneDialogDismissListener(AddAddressExActivity addAddressExActivity) {
        this.activity = addAddressExActivity;
    }

    @Override
    public void onDismissed() {
    }
}
