/*
 * Handles the cancel button of the payment-password dialog. It passes that dialog to
 * DialogUtil.setDialogShowing with true and places no order.
 */
package com.briteria.financial.activity.exchange;

import android.content.DialogInterface;

import com.briteria.financial.util.DialogUtil;

class CancelPwdDialogListener implements DialogInterface.OnClickListener {
  public CancelPwdDialogListener(PaymentExchangeActivity activity) {
    this.activity = activity;
  }

  final PaymentExchangeActivity activity;

  @Override
  public void onClick(DialogInterface dialog, int which) {
    DialogUtil.setDialogShowing(dialog, true);
  }
}
