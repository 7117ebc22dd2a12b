/*
 * Handles the Rx result of a submission started from EditShareActivity. handleResponse and onError
 * both hide the loading indicator and re-enable btn_confirm, so the user can press it again after
 * any outcome. On success it shows a toast, sets RESULT_OK and finishes the activity. A failed
 * response shows the server's retmsg in a toast.
 */
package com.briteria.financial.activity.mine;

import android.app.Activity;

import com.briteria.financial.net.response.Response;
import com.briteria.financial.net.response.ShareResponse;
import com.briteria.financial.util.ToastUtil;
import com.briteria.financial.util.Logger;

import rx.Observer;

class EditShareObserver implements Observer {

    final EditShareActivity activity;

    EditShareObserver(EditShareActivity activity) {
        this.activity = activity;
    }

    public void handleResponse(Response<ShareResponse> response) {
        activity.hideLoading();
        // Re-enabled before the success check, so the button works again whether or not the
        // response succeeded.
        activity.btn_confirm.setEnabled(true);
        if (response.isSuccess()) {
            ToastUtil.show(activity.context, "晒单提交成功，请等候审核");
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            // The toast shows whatever retmsg holds, with no fallback text.
            ToastUtil.show(activity.context, response.getRetmsg());
        }
    }

    @Override
    public void onCompleted() {
        Logger.logDebug("Retrofit call 1 completed");
    }

    @Override
    public void onError(Throwable throwable) {
        Logger.logError("woops we got an error while getting sharePrize", throwable);
        activity.hideLoading();
        activity.btn_confirm.setEnabled(true);
        ToastUtil.show(activity.context, "网络加载错误：" + throwable.toString());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onNext(Object o) {
        handleResponse((Response<ShareResponse>) o);
    }
}
