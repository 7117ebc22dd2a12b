/*
 * Negative-button handler for the recharge dialog; it does nothing, so the dialog just closes as
 * AlertDialog buttons do.
 */
package com.briteria.financial.activity.shoppingcart;

import android.content.DialogInterface;

class PaymentCancelListener implements DialogInterface.OnClickListener {

  final PaymentActivity activity;

  PaymentCancelListener(PaymentActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    // Dismiss
  }
}
