/*
 * Fills InviteActivity's invite views from a UserDBInfo carried by a message whose what is 2.
 * Other message codes and a null payload leave the views unchanged. Whether regInviteCode is empty
 * decides whether the user may still enter a code: when it is empty, the input field and
 * btn_relenish stay usable and visible; otherwise both are locked.
 */
package com.briteria.financial.activity.mine;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.briteria.financial.database.entity.UserDBInfo;

class InviteMessageHandler extends Handler {

    final InviteActivity activity;

    InviteMessageHandler(InviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                // The cast assumes any message with what 2 carries a UserDBInfo or null.
                UserDBInfo info = (UserDBInfo) msg.obj;
                if (info == null) {
                    break;
                }
                // Shows inviteUserName, or regInviteCode when inviteUserName is null or empty.
                activity.et_invite_name.setText(TextUtils.isEmpty(info.inviteUserName) ? info.regInviteCode : info.inviteUserName);
                //如果设置过，则不能再提交，隐藏
                activity.btn_relenish.setVisibility(TextUtils.isEmpty(info.regInviteCode) ? View.VISIBLE : View.INVISIBLE);
                //如果设置过，则不能再提交，设置提交按钮不可用、输入框不可用不可聚焦
                activity.btn_relenish.setEnabled(TextUtils.isEmpty(info.regInviteCode));
                // Enabled, selected and focusable all follow the same empty-regInviteCode test, so
                // the field is either fully editable or fully locked.
                activity.et_invite_name.setEnabled(TextUtils.isEmpty(info.regInviteCode));
                activity.et_invite_name.setSelected(TextUtils.isEmpty(info.regInviteCode));
                activity.et_invite_name.setFocusable(TextUtils.isEmpty(info.regInviteCode));
                activity.tv_invite_number.setText(info.inviteCode);
                // longValue requires fetchCredit to be non-null and shows it as a whole number.
                activity.tv_award.setText("" + info.fetchCredit.longValue());
                activity.tv_invite_count.setText("" + info.inviteCount);
                break;
            default:
                break;
        }
    }
}
