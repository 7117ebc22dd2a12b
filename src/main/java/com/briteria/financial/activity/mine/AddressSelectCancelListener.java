/*
 * Dialog button listener for AddressSelectActivity. Its onClick changes neither the activity nor
 * its address data.
 */
package com.briteria.financial.activity.mine;

import android.content.DialogInterface;

class AddressSelectCancelListener implements DialogInterface.OnClickListener {
  final AddressSelectActivity activity;

  AddressSelectCancelListener(AddressSelectActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {

  }
}
