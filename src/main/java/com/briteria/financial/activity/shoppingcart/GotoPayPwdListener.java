/*
 * Dialog button listener that opens PayPwdActivity from the payment screen, passing the extra
 * "mode" as 0 and starting it through the activity.
 */
package com.briteria.financial.activity.shoppingcart;

import android.content.DialogInterface;
import android.content.Intent;

import com.briteria.financial.activity.mine.PayPwdActivity;

/**
 * 前往设置支付密码
 */
class GotoPayPwdListener implements DialogInterface.OnClickListener {
    final PaymentActivity activity;

    GotoPayPwdListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity.context, PayPwdActivity.class);
        intent.putExtra("mode", 0);
        activity.startActivity(intent);
    }
}
