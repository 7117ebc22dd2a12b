/*
 * Dialog button listener tied to AddressSelectActivity. Pressing it leaves the activity, its list
 * and its dialogs unchanged.
 */
package com.briteria.financial.activity.mine;

import android.content.DialogInterface;

class AddressSelectDismissListener implements DialogInterface.OnClickListener {
  final AddressSelectActivity activity;

  AddressSelectDismissListener(AddressSelectActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {

  }
}
