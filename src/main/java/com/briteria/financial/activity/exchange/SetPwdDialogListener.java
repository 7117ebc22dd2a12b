/*
 * Opens PayPwdActivity with the mode extra set to 0 when the user agrees to set a payment
 * password. The payment screen is not finished, so it stays underneath.
 */
package com.briteria.financial.activity.exchange;

import android.content.DialogInterface;
import android.content.Intent;

import com.briteria.financial.activity.mine.PayPwdActivity;

class SetPwdDialogListener implements DialogInterface.OnClickListener {
  public SetPwdDialogListener(PaymentExchangeActivity activity) {
    this.activity = activity;
  }

  final PaymentExchangeActivity activity;

  @Override
  public void onClick(DialogInterface dialog, int which) {
    Intent intent = new Intent(activity.context, PayPwdActivity.class);
    intent.putExtra("mode",0);
    activity.startActivity(intent);
  }
}
