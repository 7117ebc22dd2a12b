/*
 * Refreshes the credit shown on the payment screen when a user-change message arrives. It keeps
 * the activity so it can replace userInfo and set the remaining-credit text.
 */
package com.briteria.financial.activity.exchange;

import android.os.Handler;
import android.os.Message;

import com.briteria.financial.database.entity.UserDBInfo;

class PaymentHandler extends Handler {
  final PaymentExchangeActivity activity;

  PaymentHandler(PaymentExchangeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      // 用户信息变更，刷新剩余积分
      case 2:
        // Only a non-null payload triggers a refresh; the payload becomes the activity's userInfo.
        if (msg.obj != null) {
          activity.userInfo = (UserDBInfo) msg.obj;
          // Shows credit minus freezeCredit, truncated to a long. For example, 500 minus 120 shows
          // 380.
          activity.tv_credit.setText(activity.userInfo.credit.subtract(activity.userInfo.freezeCredit).longValue() + "剩余积分");
        }
        break;
      default:
        break;
    }
  }
}
