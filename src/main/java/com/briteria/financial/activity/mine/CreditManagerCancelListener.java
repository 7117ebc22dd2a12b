/*
 * Dialog button listener for CreditManagerActivity. Its click handler has an empty body, so
 * pressing the button runs no code from this class.
 */
package com.briteria.financial.activity.mine;

import android.content.DialogInterface;

class CreditManagerCancelListener implements DialogInterface.OnClickListener {
    final CreditManagerActivity activity;

    CreditManagerCancelListener(CreditManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
