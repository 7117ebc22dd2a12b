/*
 * Copies a successful queryUser reply field by field into a new UserDBInfo marked as logged in and
 * saves it. It unsubscribes the manager's composite after any reply or error.
 */
package com.briteria.financial.sync;

import com.briteria.financial.data.SubscriptionUtil;
import com.briteria.financial.database.DatabaseManager;
import com.briteria.financial.database.entity.UserDBInfo;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.net.response.UserResponse;
import com.briteria.financial.util.Logger;

import rx.Observer;

/**
 * Stores the fetched user data as the logged-in user in the database.
 */
class UserObserver implements Observer {
    final UserManager manager;

    UserObserver(UserManager manager) {
        this.manager = manager;
    }

    @Override
    public void onNext(Object o) {
        // Unchecked cast that matches the queryUser Observable built in UserManager.
        Response<UserResponse> response = (Response<UserResponse>) o;
        handleResponse(response);
    }

    @Override
    public void onError(Throwable e) {
        Logger.logError("woops we got an error while getting the list of queryUserInfo", e);
        SubscriptionUtil.unsubscribe(manager.subscriptions);
    }

    @Override
    public void onCompleted() {
        Logger.logDebug("Retrofit call 1 completed");
    }

    public void handleResponse(Response<UserResponse> response) {
        // A reply that is not a success leaves the stored user untouched.
        if (response.isSuccess()) {
            UserResponse userResponse = response.getData();
            UserDBInfo info = new UserDBInfo();
            info.uid = userResponse.getUid();
            info.userName = userResponse.getUserName();
            info.headSculpture = userResponse.getHeadSculpture();
            info.nickname = userResponse.getNickname();
            info.credit = userResponse.getCredit();
            info.freezeCredit = userResponse.getFreezeCredit();
            info.freeppwdSwitch = userResponse.getFreeppwdSwitch();
            info.mobile = userResponse.getMobile();
            info.payPwdExists = userResponse.isPayPwdExists();
            info.inviteCode = userResponse.getInviteCode();
            info.inviteUid = userResponse.getInviteUid();
            info.inviteUserName = userResponse.getInviteUserName();
            info.regInviteCode = userResponse.getRegInviteCode();
            info.inviteCount = userResponse.getInviteCount();
            info.fetchCredit = userResponse.getFetchCredit();
            info.rmbJifenRate = userResponse.getRmbJifenRate();
            // isLogin is stored as the string "1", not as a boolean.
            info.isLogin = "1";
            info.needSetInviteCode = userResponse.isNeedSetInviteCode();
            // Uses the context that updateUser stores on the manager, so this depends on
            // updateUser having run first; the save happens on the io thread that carried the
            // request.
            DatabaseManager.getInstance(manager.context).save(info);
        }
        // Clears the composite so the next updateUser call gets a new one from getOrCreate.
        SubscriptionUtil.unsubscribe(manager.subscriptions);
    }
}
