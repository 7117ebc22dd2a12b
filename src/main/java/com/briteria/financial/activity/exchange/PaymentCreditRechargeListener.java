/*
 * Dialog button listener that opens the credit top-up screen from the payment page, passing mode
 * 1.
 */
package com.briteria.financial.activity.exchange;

import android.content.DialogInterface;
import android.content.Intent;

import com.briteria.financial.activity.mine.AddCreditActivity;

class PaymentCreditRechargeListener implements DialogInterface.OnClickListener {

    final PaymentExchangeActivity activity;

    PaymentCreditRechargeListener(final PaymentExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent creditIntent = new Intent(activity.context, AddCreditActivity.class);
        creditIntent.putExtra("mode", 1);
        // Started with startActivity, not for a result, so the payment page gets no callback when
        // the top-up finishes.
        activity.startActivity(creditIntent);
    }

}
