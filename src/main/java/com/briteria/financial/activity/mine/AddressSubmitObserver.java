/*
 * Observes the address submission for AddressSelectActivity. On success, handleSubmitResult hides
 * the loading view, shows a toast and finishes with RESULT_OK. On a server failure it finishes
 * with RESULT_CANCELED, so the caller can read the outcome. A network error only hides loading and
 * toasts, leaving the screen open.
 */
package com.briteria.financial.activity.mine;

import android.app.Activity;
import android.text.TextUtils;

import com.briteria.financial.net.response.Response;
import com.briteria.financial.util.Logger;
import com.briteria.financial.util.ToastUtil;

import rx.Observer;

class AddressSubmitObserver implements Observer {
  final AddressSelectActivity activity;

  AddressSubmitObserver(AddressSelectActivity activity) {
    this.activity = activity;
  }

  public void handleSubmitResult(Response res) {
    activity.hideLoading();
    if (res.isSuccess()) {
      ToastUtil.show(activity.context, "提交成功");
      activity.setResult(Activity.RESULT_OK);
      activity.finish();
    } else {
      // Uses a fixed message when retmsg is null or empty.
      ToastUtil.show(activity.context, TextUtils.isEmpty(res.getRetmsg()) ? "提交失败" : res.getRetmsg());
      activity.setResult(Activity.RESULT_CANCELED);
      activity.finish();
    }
  }

  @Override
  public void onCompleted() {
    Logger.logDebug("Retrofit call 1 completed");
  }

  @Override
  public void onError(Throwable e) {
    Logger.logError("woops we got an error while selectAddress", e);
    activity.hideLoading();
    ToastUtil.show(activity.context, "网络加载错误：" + e.toString());
  }

  @Override
  public void onNext(Object t) {
    handleSubmitResult((Response) t);
  }
}
