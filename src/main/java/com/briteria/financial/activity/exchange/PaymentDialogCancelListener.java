/*
 * Negative-button handler for the recharge prompt that PaymentExchangeObserver shows.
 */
package com.briteria.financial.activity.exchange;

import android.content.DialogInterface;

import com.briteria.financial.util.DialogUtil;

class PaymentDialogCancelListener implements DialogInterface.OnClickListener {

    final PaymentExchangeObserver observer;

    PaymentDialogCancelListener(PaymentExchangeObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog and true are handed to DialogUtil.setDialogShowing; whether the dialog closes
        // depends on that helper.
        DialogUtil.setDialogShowing(dialog, true);
    }
}
