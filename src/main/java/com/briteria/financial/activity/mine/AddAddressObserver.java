/*
 * Handles the value emitted by an Rx network call made from AddAddressExActivity. onNext casts it
 * to Response and passes it to handleResponse, which hides the loading indicator and, on success,
 * sets RESULT_OK and finishes the activity. onError hides the indicator and shows a toast with the
 * throwable text.
 */
package com.briteria.financial.activity.mine;

import android.app.Activity;

import com.briteria.financial.net.response.Response;
import com.briteria.financial.util.ToastUtil;
import com.briteria.financial.util.Logger;

import rx.Observer;

class AddAddressObserver implements Observer {

    final AddAddressExActivity activity;

    AddAddressObserver(AddAddressExActivity activity) {
        this.activity = activity;
    }

    /**
     * A failed response only hides the loading indicator: no message is shown and the activity
     * stays open.
     */
    public void handleResponse(Response response) {
        activity.hideLoading();
        if (response.isSuccess()) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void onCompleted() {
        Logger.logDebug("Retrofit call 1 completed");
    }

    @Override
    public void onError(Throwable throwable) {
        Logger.logError("woops we got an error while getting the list of queryAddress", throwable);
        activity.hideLoading();
        ToastUtil.show(activity.context, "网络加载错误：" + throwable.toString());
    }

    /**
     * The cast throws ClassCastException if the stream emits anything other than a Response.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onNext(Object o) {
        handleResponse((Response) o);
    }
}
