/*
 * Handles the password change response for ChangePwdActivity. On success the user is logged out,
 * MainActivity starts with index 0 and FLAG_ACTIVITY_CLEAR_TOP, and a toast asks the user to sign
 * in again. On failure the server message, or a fixed fallback, is toasted. Errors hide loading
 * and toast the exception.
 */
package com.briteria.financial.activity.mine;

import android.content.Intent;
import android.text.TextUtils;

import com.briteria.financial.activity.MainActivity;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.user.UserManager;
import com.briteria.financial.util.Logger;
import com.briteria.financial.util.ToastUtil;

import rx.Observer;

class ChangePwdObserver implements Observer {
  final ChangePwdActivity activity;

  ChangePwdObserver(ChangePwdActivity activity) {
    this.activity = activity;
  }

  public void handleChangePwdResult(Response res) {
    activity.hideLoading();
    if (res.isSuccess()) {
      UserManager.getInstance().logout();
      Intent intent = new Intent(activity.context, MainActivity.class);
      // CLEAR_TOP removes every activity above an existing MainActivity in the task, including
      // this screen.
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.putExtra("index", 0);
      activity.startActivity(intent);
      ToastUtil.show(activity.context, "操作成功，请重新登录");
    } else {
      ToastUtil.show(activity.context, TextUtils.isEmpty(res.getRetmsg()) ? "操作失败" : res.getRetmsg());
    }
    // The button is enabled again here and in onError, so another attempt is possible after any
    // response.
    activity.btn_setting.setEnabled(true);
  }

  @Override
  public void onCompleted() {
    Logger.logDebug("Retrofit call 1 completed");
  }

  @Override
  public void onError(Throwable e) {
    Logger.logError("woops we got an error while setPayPwd", e);
    activity.hideLoading();
    activity.btn_setting.setEnabled(true);
    ToastUtil.show(activity.context, "网络加载错误：" + e.toString());
  }

  @Override
  public void onNext(Object t) {
    handleChangePwdResult((Response) t);
  }
}
