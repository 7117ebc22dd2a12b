/*
 * Receives the result of an add-delivery-address request as an Rx observer and reports it to
 * AddAddressExActivity. onNext casts the emission to Response and passes it to handleAddResult. A
 * success returns RESULT_OK and closes the screen, and a failure shows a toast.
 */
package com.briteria.financial.activity.mine;

import android.text.TextUtils;

import com.briteria.financial.net.response.Response;
import com.briteria.financial.util.Logger;
import com.briteria.financial.util.ToastUtil;

import rx.Observer;

class AddDeliveryAddressObserver implements Observer{

    final AddAddressExActivity activity;

    AddDeliveryAddressObserver(AddAddressExActivity addAddressExActivity) {
        this.activity = addAddressExActivity;
    }

    @Override
    public void onNext(Object response) {
        handleAddResult((Response)response);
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

    public void handleAddResult(Response response) {
        // The loading indicator is hidden before the result is checked, so both success and
        // failure end the wait.
        activity.hideLoading();
        if (response.isSuccess()) {
            activity.setResult(AddAddressExActivity.RESULT_OK);
            activity.finish();
        } else {
            // A blank server message falls back to a fixed failure text, so the toast is never
            // empty.
            ToastUtil.show(activity.context, TextUtils.isEmpty(response.getRetmsg()) ? "添加失败" : response.getRetmsg());
        }
    }
}
