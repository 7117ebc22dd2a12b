/*
 * Dialog confirm handler that sends a delivery request for the chosen address on
 * AddressSelectActivity. It walks the activity's address list, and for each entry flagged as
 * selected it calls confirmDelivery. Each call carries the logged-in user's id, the goods id and
 * period from tradeResponse, and the address kid.
 */
package com.briteria.financial.activity.mine;

import android.content.DialogInterface;

import com.briteria.financial.net.response.DeliveryAddressResponse;
import com.briteria.financial.user.UserManager;

class AddressSelectConfirmListener implements DialogInterface.OnClickListener {
  final AddressSelectActivity activity;

  AddressSelectConfirmListener(AddressSelectActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // With two selected entries, two requests go out. With none selected, nothing is sent.
    for (int i = 0; i < activity.addresses.size(); i++) {
      DeliveryAddressResponse address = activity.addresses.get(i);
      if (address.isSelect()) {
        // Throws if no user is logged in, because getUserInfo() is dereferenced directly.
        activity.confirmDelivery(UserManager.getInstance().getUserInfo().uid.longValue(),
            activity.tradeResponse.getGoodsId(),
            activity.tradeResponse.getPeriod(),
            address.getKid());
      }
    }
  }
}
