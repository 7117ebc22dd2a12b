/*
 * Handles the Rx result of a submission from FeedbackActivity, and hides the loading indicator in
 * every case. On success it shows a toast and finishes the activity. A failed response shows a
 * fixed failure toast and leaves the activity open. A transport error shows a toast with the
 * throwable's text.
 */
package com.briteria.financial.activity.mine;

import com.briteria.financial.net.response.Response;
import com.briteria.financial.util.ToastUtil;
import com.briteria.financial.util.Logger;

import rx.Observer;

class FeedbackObserver implements Observer {

    final FeedbackActivity activity;

    FeedbackObserver(FeedbackActivity activity) {
        this.activity = activity;
    }

    public void handleResponse(Response response) {
        activity.hideLoading();
        if (response.isSuccess()) {
            ToastUtil.show(activity.context, "提交成功");
            activity.finish();
        } else {
            ToastUtil.show(activity.context, "提交失败");
        }
    }

    @Override
    public void onCompleted() {
        Logger.logDebug("Retrofit call 1 completed");
    }

    @Override
    public void onError(Throwable throwable) {
        Logger.logError("woops we got an error while feedback", throwable);
        activity.hideLoading();
        ToastUtil.show(activity.context, "网络加载错误：" + throwable.toString());
    }

    /**
     * Casts the emitted value to Response; any other type throws ClassCastException.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onNext(Object o) {
        handleResponse((Response) o);
    }
}
