/*
 * Confirms the payment password dialog. An empty entry puts an error on the field and keeps the
 * dialog open. A non-empty one is encoded with PasswordEncoder and passed to activity.pay,
 * together with the cart key and the outTradeNo that coupon selection stored.
 */
package com.briteria.financial.activity.shoppingcart;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.briteria.financial.util.DialogUtil;
import com.briteria.financial.util.PasswordEncoder;

/**
 * 输入密码确认
 */
class PasswordConfirmListener implements DialogInterface.OnClickListener {
    final PaymentActivity activity;
    final EditText passwordEdit;

    PasswordConfirmListener(PaymentActivity activity, EditText passwordEdit) {
        this.activity = activity;
        this.passwordEdit = passwordEdit;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(password)) {
            passwordEdit.setError("支付密码不能为空");
            // Keeping the dialog open lets the user type a password and confirm again.
            DialogUtil.setDialogShowing(dialog, false);
        } else {
            // Lets the dialog close again after an earlier empty confirm kept it open.
            DialogUtil.setDialogShowing(dialog, true);
            activity.pay(activity.cartKey, PasswordEncoder.encode(password), activity.outTradeNo);
        }
    }
}
