/*
 * Observes a notice update request. Any reply reloads the list through activity.onRefresh,
 * whatever it says. The loading indicator is hidden on completion or error, and errors are only
 * logged.
 */
package com.briteria.financial.activity.mine;

import com.briteria.financial.net.response.Response;
import com.briteria.financial.util.Logger;

import rx.Observer;

class NoticeUpdateMsgObserver implements Observer {

    final NoticeActivity activity;

    NoticeUpdateMsgObserver(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        Logger.logDebug("Retrofit call 1 completed");
        activity.hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        Logger.logError("woops we got an error while updateMsg", e);
        activity.hideLoading();
    }

    @Override
    public void onNext(Object o) {
        handleResponse((Response) o);
    }

    void handleResponse(Response response) {
        activity.onRefresh();
    }
}
