/*
 * Refreshes PaymentActivity's remaining-credit text when it is sent a message with what equal to 2
 * carrying a UserDBInfo. Other codes and null objects are ignored. Since it is built as an
 * activity field, it runs on the main thread's looper.
 */
package com.briteria.financial.activity.shoppingcart;

import android.os.Handler;
import android.os.Message;

import com.briteria.financial.database.entity.UserDBInfo;

class PaymentHandler extends Handler {

  final PaymentActivity activity;

  PaymentHandler(PaymentActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 2: {
        UserDBInfo userDBInfo = (UserDBInfo) msg.obj;
        if (userDBInfo != null) {
          // Uses the same rule as renderCart: credit minus frozen credit, truncated to a long.
          activity.tv_credit.setText(userDBInfo.credit.subtract(userDBInfo.freezeCredit).longValue() + "剩余积分");
        }
      }
    }
  }
}
