/*
 * Receives the result of an update-address request as an Rx observer and reports it to
 * AddAddressExActivity. onNext casts the emission to Response and passes it to handleUpdateResult.
 * A success returns RESULT_OK and closes the screen, and a failure shows a toast.
 */
package com.briteria.financial.activity.mine;

import android.text.TextUtils;

import com.briteria.financial.net.response.Response;
import com.briteria.financial.util.Logger;
import com.briteria.financial.util.ToastUtil;

import rx.Observer;

class UpdateAddressObserver implements Observer{


    final AddAddressExActivity activity;

    UpdateAddressObserver(AddAddressExActivity addAddressExActivity) {
        this.activity = addAddressExActivity;
    }

    @Override
    public void onNext(Object response) {
        handleUpdateResult((Response)response);
    }

    @Override
    public void onCompleted() {
        Logger.logDebug("Retrofit call 1 completed");
    }

    @Override
    public void onError(Throwable e) {
        Logger.logError("woops we got an error while getting the list of queryAddress", e);
        // A failed request still hides the loading indicator so the screen is not left blocked,
        // and the exception text is shown.
        activity.hideLoading();
        ToastUtil.show(activity.context, "网络加载错误：" + e.toString());
    }

    public void handleUpdateResult(Response response) {
        // The indicator is hidden before the outcome is checked, so both branches end the wait.
        activity.hideLoading();
        if (response.isSuccess()) {
            activity.setResult(AddAddressExActivity.RESULT_OK);
            activity.finish();
        } else {
            // A blank server message falls back to a fixed failure text, so the toast always says
            // something.
            ToastUtil.show(activity.context, TextUtils.isEmpty(response.getRetmsg()) ? "修改失败" : response.getRetmsg());
        }
    }
}
