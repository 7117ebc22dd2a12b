/*
 * Dialog button handler that logs the user out through UserManager, then closes the settings
 * screen reporting RESULT_OK.
 */
package com.briteria.financial.activity.mine;

import android.app.Activity;
import android.content.DialogInterface;

import com.briteria.financial.user.UserManager;

class LogoutClickListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    LogoutClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        UserManager.getInstance().logout();
        // The result must be set before finish for the launching activity to receive RESULT_OK in
        // onActivityResult.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
