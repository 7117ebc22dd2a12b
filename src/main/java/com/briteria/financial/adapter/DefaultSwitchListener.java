/*
 * Turns an address row's default switch into an update request. The current user's uid, the row's
 * address and a flag of 1 for on or 0 for off are passed to the adapter's static updateAddress.
 */
package com.briteria.financial.adapter;

import com.briteria.financial.net.response.DeliveryAddressResponse;
import com.briteria.financial.user.UserManager;
import com.briteria.financial.widget.SwitchListener;

class DefaultSwitchListener implements SwitchListener{

    final AddressHolder holder;
    final DeliveryAddressResponse response;

    DefaultSwitchListener(AddressHolder holder, DeliveryAddressResponse response) {
        this.holder = holder;
        this.response = response;
    }

    @Override
    public void onSwitched(boolean on) {
        // 设置默认地址的选择事件
        AddressExAdapter.updateAddress(holder.adapter,
                UserManager.getInstance().getUserInfo().uid, response, on ? 1 : 0);
    }
}
