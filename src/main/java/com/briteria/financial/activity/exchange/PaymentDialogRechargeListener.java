/*
 * Positive-button handler for the recharge prompt. It opens the credit top-up screen.
 */
package com.briteria.financial.activity.exchange;

import android.content.DialogInterface;
import android.content.Intent;

import com.briteria.financial.activity.mine.AddCreditActivity;

class PaymentDialogRechargeListener implements DialogInterface.OnClickListener {

    final PaymentExchangeObserver observer;

    PaymentDialogRechargeListener(PaymentExchangeObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent creditIntent = new Intent(observer.activity.context, AddCreditActivity.class);
        // Unlike PaymentCreditRechargeListener, no mode extra is set here.
        observer.activity.startActivity(creditIntent);
    }
}
