/*
 * When the password dialog is cancelled, puts the switch back to the saved state: on if the user's
 * freeppwdSwitch is 1, otherwise off.
 */
package com.briteria.financial.activity.mine;

import android.content.DialogInterface;

class NoPwdCancelListener implements DialogInterface.OnCancelListener {

    final NoPwdSwitchListener listener;

    NoPwdCancelListener(NoPwdSwitchListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        listener.activity.switch_if_no_pwd.setCheck(listener.activity.user.freeppwdSwitch == 1);
    }
}
