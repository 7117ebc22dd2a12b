package com.briteria.financial.adapter;

import com.briteria.financial.user.UserManager;
import com.briteria.financial.activity.mine.AddressManagerActivity;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.util.Logger;

import rx.Observer;

/**
 * Handles the address query response by reloading the address list in the hosting activity.
 */
class AddressQueryObserver implements Observer{
    final AddressExAdapter addressAdapter;
    AddressQueryObserver(AddressExAdapter addressAdapter){
        this.addressAdapter = addressAdapter;
    }
    public void onResult(Response queryAddressResponse) {
        Logger.logDebug(queryAddressResponse.getRetmsg());
        // Casts the adapter context, so the adapter must have been built with an
        // AddressManagerActivity.
        if (queryAddressResponse.isSuccess())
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
