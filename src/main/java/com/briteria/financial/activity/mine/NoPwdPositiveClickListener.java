/*
 * Confirm button of the password dialog. An empty entry marks the field with an error and keeps
 * the dialog open. Otherwise the password is encoded with PasswordEncoder and sent to switchNoPwd
 * with 1 for on or 0 for off.
 */
package com.briteria.financial.activity.mine;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.briteria.financial.util.DialogUtil;
import com.briteria.financial.util.PasswordEncoder;

class NoPwdPositiveClickListener implements DialogInterface.OnClickListener {

    final NoPwdSwitchListener listener;
    final EditText et_pwd;
    /**
     * The state the user switched to, which becomes the request's type.
     */
    final boolean isSwitchedOn;

    NoPwdPositiveClickListener(NoPwdSwitchListener listener, EditText et_pwd, boolean isSwitchedOn) {
        this.listener = listener;
        this.et_pwd = et_pwd;
        this.isSwitchedOn = isSwitchedOn;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (TextUtils.isEmpty(et_pwd.getText().toString())) {
            et_pwd.setError("支付密码不能为空");
            DialogUtil.setDialogShowing(dialog, false);//输入框不合法，不关闭对话框
        } else {
            // Lets the dialog close again after an earlier empty try.
            DialogUtil.setDialogShowing(dialog, true);
            listener.activity.switchNoPwd(isSwitchedOn ? 1 : 0, PasswordEncoder.encode(et_pwd.getText().toString()));
        }
    }

}
