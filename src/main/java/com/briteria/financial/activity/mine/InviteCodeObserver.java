/*
 * Handles the Rx result of submitting an invite code from InviteActivity, and hides the loading
 * indicator on every path. On success it refreshes the user through UserManager, locks
 * et_invite_name with the submitted code and hides btn_relenish so the code cannot be sent again.
 * A failed response shows the server message or a fallback in a toast. A transport error shows the
 * throwable text.
 */
package com.briteria.financial.activity.mine;

import android.text.TextUtils;
import android.view.View;

import com.briteria.financial.net.response.Response;
import com.briteria.financial.sync.UserManager;
import com.briteria.financial.util.ToastUtil;
import com.briteria.financial.util.Logger;

import rx.Observer;

class InviteCodeObserver implements Observer {

    final InviteActivity activity;
    /**
     * The submitted code, kept so the success branch shows exactly what was sent.
     */
    final String inviteCode;

    InviteCodeObserver(InviteActivity activity, String inviteCode) {
        this.activity = activity;
        this.inviteCode = inviteCode;
    }

    public void handleResponse(Response response) {
        activity.hideLoading();
        if (response.isSuccess()) {
            UserManager.getInstance().updateUser();
            activity.et_invite_name.setEnabled(false);
            activity.et_invite_name.setText(inviteCode);
            // INVISIBLE keeps the button's layout space while removing it from view.
            activity.btn_relenish.setVisibility(View.INVISIBLE);
            ToastUtil.show(activity.context, "设置成功");
        } else {
            // Falls back to a fixed message when retmsg is null or empty.
            ToastUtil.show(activity.context, TextUtils.isEmpty(response.getRetmsg()) ? "设置失败，请检查邀请码是否正确" : response.getRetmsg());
        }
    }

    @Override
    public void onCompleted() {
        Logger.logDebug("Retrofit call 1 completed");
    }

    @Override
    public void onError(Throwable throwable) {
        Logger.logError("woops we got an error while setPinviteCode", throwable);
        activity.hideLoading();
        ToastUtil.show(activity.context, "网络加载错误：" + throwable.toString());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onNext(Object o) {
        handleResponse((Response) o);
    }
}
