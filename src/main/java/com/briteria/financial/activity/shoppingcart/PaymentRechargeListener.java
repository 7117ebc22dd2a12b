package com.briteria.financial.activity.shoppingcart;

import android.content.DialogInterface;
import android.content.Intent;


class PaymentRechargeListener implements DialogInterface.OnClickListener {

  final PaymentActivity activity;

  PaymentRechargeListener(PaymentActivity activity) {
    this.activity = activity;
  }

  /**
   * Opens the recharge screen with mode 1. This activity stays open, so the user can come back and
   * pay.
   */
  @Override public void onClick(DialogInterface dialog, int which) {
    Intent intent = new Intent().setClassName(activity.context, "com.briteria.financial.activity.mine.AddCreditActivity");
    intent.putExtra("mode", 1);
    activity.startActivity(intent);
  }
}
