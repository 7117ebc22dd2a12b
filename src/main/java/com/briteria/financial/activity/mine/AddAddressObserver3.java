/*
 * Handles the reply to an address request from AddAddressExActivity. Any reply or error hides the
 * loading indicator. A successful reply closes the screen with RESULT_OK. An error is logged and
 * shown as a toast with the exception text.
 */
package com.briteria.financial.activity.mine;

import android.app.Activity;

import com.briteria.financial.net.response.Response;
import com.briteria.financial.util.Logger;
import com.briteria.financial.util.ToastUtil;

import rx.Observer;

class AddAddressObserver3 implements Observer {

    final AddAddressExActivity activity;

    AddAddressObserver3(AddAddressExActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        Logger.logDebug("Retrofit call 1 completed");
    }

    @Override
    public void onError(Throwable e) {
        Logger.logError("woops we got an error while getting the list of queryAddress", e);
        activity.hideLoading();
        ToastUtil.show(activity.context, "网络加载错误：" + e.toString());
    }

    @Override
    public void onNext(Object o) {
        handleResponse((Response) o);
    }

    /**
     * A reply that is not a success only hides the loading indicator, leaving the screen open with
     * no message.
     */
    void handleResponse(Response response) {
        activity.hideLoading();
        if (response.isSuccess()) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

}
