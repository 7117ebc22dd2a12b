/*
 * Dialog button handler that opens AddCreditActivity from CreditManagerActivity's context. It does
 * so for whichever button index is reported.
 */
package com.briteria.financial.activity.mine;

import android.content.DialogInterface;
import android.content.Intent;

class CreditManagerAddCreditListener implements DialogInterface.OnClickListener {
  final CreditManagerActivity activity;

  CreditManagerAddCreditListener(CreditManagerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.startActivity(new Intent(activity.context, AddCreditActivity.class));
  }
}
