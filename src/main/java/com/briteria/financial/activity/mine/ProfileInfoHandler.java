/*
 * Handler that refreshes the profile screen's nickname and pay-password label from a user record
 * delivered in a message.
 */
package com.briteria.financial.activity.mine;

import android.os.Handler;
import android.os.Message;

import com.briteria.financial.user.UserManager;
import com.briteria.financial.database.entity.UserDBInfo;

class ProfileInfoHandler extends Handler {
    final ProfileActivity activity;

    /**
     * The no-argument Handler binds to the creating thread's Looper, so it must be built on such a
     * thread.
     */
    ProfileInfoHandler(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what == 2 is handled, and a null obj is skipped; every other message is ignored.
        switch (msg.what) {
            case 2:
                UserDBInfo dbInfo = (UserDBInfo) msg.obj;
                if (dbInfo != null) {
                    activity.tv_nick.setText(dbInfo.nickname);
                    // Shows "modify/retrieve" when the logged-in user already has a pay password,
                    // otherwise "set".
                    activity.tv_pay_setting.setText(UserManager.getInstance().getUserInfo().payPwdExists ? "修改/找回" : "设置");
                }
                break;
        }
    }
}
