/*
 * Dialog button listener whose click does nothing. AlertDialog still dismisses itself after the
 * button is pressed.
 */
package com.briteria.financial.activity.exchange;

import android.content.DialogInterface;

class PaymentDialogEmptyListener implements DialogInterface.OnClickListener {

    final PaymentExchangeActivity activity;

    PaymentDialogEmptyListener(final PaymentExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
