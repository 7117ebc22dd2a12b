/*
 * Handler that shows the user's credit total in AddCreditActivity. It acts on a message whose what
 * is MESSAGE_SHOW_USER_CREDIT and whose obj is a UserDBInfo.
 */
package com.briteria.financial.activity.mine;

import android.os.Handler;
import android.os.Message;

import com.briteria.financial.database.entity.UserDBInfo;

class CreditHandler extends Handler{

    //显示用户信息
    public static final int MESSAGE_SHOW_USER_CREDIT = 2;
    final AddCreditActivity activity;

    CreditHandler(AddCreditActivity addCreditActivity) {
        this.activity = addCreditActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MESSAGE_SHOW_USER_CREDIT:
                UserDBInfo userInfo = (UserDBInfo) msg.obj;
                // A null user leaves the text as it was, and messages with any other what code
                // match no case and are ignored.
                if(userInfo!=null) {
                    activity.tv_point.setText("您当前的积分为：" + userInfo.credit.longValue());
                }
                break;
        }
    }
}
