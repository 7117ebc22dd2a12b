/*
 * Reacts to the no-password switch by asking for the payment password in a dialog before anything
 * is sent. The dialog's confirm, negative and cancel listeners each hold this object to reach the
 * activity. Confirm sends the request; the other two put the switch back to the saved state.
 */
package com.briteria.financial.activity.mine;

import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.briteria.financial.R;
import com.briteria.financial.widget.SwitchListener;

class NoPwdSwitchListener implements SwitchListener {

    final NoPwdActivity activity;

    NoPwdSwitchListener(NoPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitched(boolean isSwitchedOn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
        builder.setTitle("请输入支付密码");
        LayoutInflater mInflater = LayoutInflater.from(activity.context);
        View view = mInflater.inflate(R.layout.dialog_payment_pwd, null, false);
        EditText et_pwd = (EditText) view.findViewById(R.id.et_pwd);
        builder.setView(view);

        builder.setNegativeButton("取消", new NoPwdNegativeClickListener(this));
        builder.setPositiveButton("确定", new NoPwdPositiveClickListener(this, et_pwd, isSwitchedOn));

        AlertDialog dialog = builder.create();
        // The keyboard opens with the dialog, so the password can be typed at once.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.setOnCancelListener(new NoPwdCancelListener(this));
        dialog.show();
    }
}
