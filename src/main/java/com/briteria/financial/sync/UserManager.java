/*
 * Refreshes the logged-in user's data from the server and passes the reply to UserObserver, which
 * saves it and unsubscribes the shared composite.
 */
package com.briteria.financial.sync;

import android.content.Context;

import com.briteria.financial.data.SubscriptionUtil;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.database.entity.UserDBInfo;
import com.briteria.financial.util.AppUtils;
import com.briteria.financial.util.Logger;

import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class UserManager {
    private static final UserManager instance = new UserManager();
    CompositeSubscription subscriptions;
    Context context;
    private ApiService api;

    public static UserManager getInstance() {
        return instance;
    }

    public void updateUser() {
        Logger.logDebug("update user()");
        // Kept in a field because UserObserver reads manager.context when it saves the user.
        context = AppUtils.getInstance().getContext();
        subscriptions = SubscriptionUtil.getOrCreate(subscriptions);
        api = ServiceFactory.create(context);
        UserDBInfo info = com.briteria.financial.user.UserManager.getInstance().getUserInfo();
        // The user info from the other UserManager must be non-null. No observeOn is applied, so
        // UserObserver runs on an io thread and writes to the database there.
        subscriptions.add(api.queryUser(info.uid, info.mobile, info.userName)
                        .subscribeOn(Schedulers.io())
                        .subscribe(new UserObserver(this))
        );
    }
}
