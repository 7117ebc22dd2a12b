/*
 * Positive-button handler for the recharge dialog: it opens AddCreditActivity with extra mode 1
 * and does not finish PaymentActivity, so checkout stays on the back stack.
 */
package com.briteria.financial.activity.shoppingcart;

import android.content.DialogInterface;
import android.content.Intent;
import com.briteria.financial.activity.mine.AddCreditActivity;


class PaymentRechargeListener implements DialogInterface.OnClickListener {

  final PaymentActivity activity;

  PaymentRechargeListener(PaymentActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    Intent intent = new Intent(activity.context, AddCreditActivity.class);
    intent.putExtra("mode", 1);
    activity.startActivity(intent);
  }
}
