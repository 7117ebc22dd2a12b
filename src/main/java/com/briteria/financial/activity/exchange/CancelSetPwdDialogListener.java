/*
 * Handles the cancel button of the prompt to set a payment password. It does nothing beyond the
 * dialog's default dismissal, so the user stays on the payment screen.
 */
package com.briteria.financial.activity.exchange;

import android.content.DialogInterface;

class CancelSetPwdDialogListener implements DialogInterface.OnClickListener {
  public CancelSetPwdDialogListener(PaymentExchangeActivity activity) {
    this.activity = activity;
  }

  final PaymentExchangeActivity activity;

  @Override
  public void onClick(DialogInterface dialog, int which) {
  }
}
