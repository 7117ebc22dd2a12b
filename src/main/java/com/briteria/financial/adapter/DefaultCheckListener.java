/*
 * Keeps the delivery-address checkbox list single-choice. Checking one row clears the flag on
 * every other address, records the new state on this address and redraws the list.
 */
package com.briteria.financial.adapter;

import android.widget.CompoundButton;

import com.briteria.financial.net.response.DeliveryAddressResponse;

class DefaultCheckListener implements CompoundButton.OnCheckedChangeListener{
    final DeliveryAddressAdapter adapter;
    final int position;
    final DeliveryAddressResponse address;
    DefaultCheckListener(DeliveryAddressAdapter adapter, int position, DeliveryAddressResponse item){
        this.adapter = adapter;
        this.position = position;
        this.address = item;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a check clears the others. Example: with three addresses, checking position 1 sets
        // 0 and 2 false and 1 true. Unchecking clears only this row, so no address may end up
        // selected.
        if (isChecked) {
            for (int i = 0; i < adapter.addresses.size(); i++) {
                if (i == position) {

                } else {
                    adapter.addresses.get(i).setIsSelect(false);
                }
            }
        }
        address.setIsSelect(isChecked);
        adapter.notifyDataSetChanged();
    }
}
