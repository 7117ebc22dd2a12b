/*
 * Confirm button of the payment-password dialog. It checks that a password was typed, then places
 * the order with the encoded password and the goods, coupon and address the activity currently
 * holds.
 */
package com.briteria.financial.activity.exchange;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.briteria.financial.util.DialogUtil;
import com.briteria.financial.util.PasswordEncoder;

class PwdConfirmListener implements DialogInterface.OnClickListener {
  public PwdConfirmListener(PaymentExchangeActivity activity, EditText passwordInput) {
    this.activity = activity;
    this.passwordInput = passwordInput;
  }

  final PaymentExchangeActivity activity;
  final EditText passwordInput;

  @Override
  public void onClick(DialogInterface dialog, int which) {
    String pass = passwordInput.getText().toString();
    if (TextUtils.isEmpty(pass)) {
      passwordInput.setError("支付密码不能为空");
      // On empty input the field shows an error and the flag passed is false, so the user can
      // retry in the same dialog.
      DialogUtil.setDialogShowing(dialog, false);
    } else {
      // Lets the dialog close again after an earlier empty confirm kept it open.
      DialogUtil.setDialogShowing(dialog, true);
      // Only the encoded form of the password is sent, through the activity's pay.
      activity.pay(activity.goodsId, PasswordEncoder.encode(pass), activity.couponId, activity.addressId);
    }
  }
}
