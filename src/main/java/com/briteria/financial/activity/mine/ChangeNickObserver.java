/*
 * Handles the nickname change response for ChangeNickActivity. The server's retmsg is toasted on
 * both success and failure. On success the cached user is refreshed through the sync package's
 * UserManager and the screen closes; on failure it stays open for another attempt. Errors hide the
 * loading view and toast the exception text.
 */
package com.briteria.financial.activity.mine;

import com.briteria.financial.net.response.Response;
import com.briteria.financial.sync.UserManager;
import com.briteria.financial.util.Logger;
import com.briteria.financial.util.ToastUtil;

import rx.Observer;

class ChangeNickObserver implements Observer {
  final ChangeNickActivity activity;

  ChangeNickObserver(ChangeNickActivity activity) {
    this.activity = activity;
  }

  public void handleModifyResult(Response res) {
    // Loading is hidden before any branch, so it never stays visible after a response.
    activity.hideLoading();
    ToastUtil.show(activity.context, res.getRetmsg());
    if (res.isSuccess()) {
      UserManager.getInstance().updateUser();
      activity.finish();
    }
  }

  @Override
  public void onCompleted() {
    Logger.logDebug("Retrofit call 1 completed");
  }

  @Override
  public void onError(Throwable e) {
    Logger.logError("woops we got an error while getting the list of modifyInfo", e);
    activity.hideLoading();
    ToastUtil.show(activity.context, "网络加载错误：" + e.toString());
  }

  @Override
  public void onNext(Object t) {
    handleModifyResult((Response) t);
  }
}
