/*
 * Receives the result of an address request on an Rx stream. onNext casts each item to Response
 * and passes it to onResult, which logs the server message and, only on success, asks the hosting
 * AddressManagerActivity to reload the signed-in user's addresses. Completion and errors are only
 * logged.
 */
package com.briteria.financial.adapter;

import com.briteria.financial.user.UserManager;
import com.briteria.financial.activity.mine.AddressManagerActivity;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.util.Logger;

import rx.Observer;

/**
 * Handles the address update response by reloading the address list in the hosting activity.
 */
class AddressUpdateObserver implements Observer{
    final AddressExAdapter addressAdapter;
    AddressUpdateObserver(AddressExAdapter addressAdapter){
        this.addressAdapter = addressAdapter;
    }
    public void onResult(Response response) {
        Logger.logDebug(response.getRetmsg());
        // The adapter's context must be an AddressManagerActivity, or this cast throws
        // ClassCastException; a failed response leaves the list as it is.
        if (response.isSuccess())
            ((AddressManagerActivity) addressAdapter.getContext()).loadAddresses
                    (UserManager.getInstance().getUserInfo().uid);
    }

    @Override
    public void onCompleted() {
        Logger.logDebug("Retrofit call 1 completed");
    }

    @Override
    public void onError(Throwable e) {
        Logger.logError("woops we got an error while getting the list of queryAddress", e);
    }

    @Override
    public void onNext(Object response) {
        onResult((Response) response);
    }
}
