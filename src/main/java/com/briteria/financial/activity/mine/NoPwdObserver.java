/*
 * Applies the outcome of a switch request from NoPwdActivity, where type is the requested state: 1
 * for on, 0 for off. Success sets the switch to that state, stores it in the user record and saves
 * it through UserManager. A reply that is not a success, or an error, puts the switch back to the
 * opposite state.
 */
package com.briteria.financial.activity.mine;

import com.briteria.financial.net.response.Response;
import com.briteria.financial.sync.UserManager;
import com.briteria.financial.util.Logger;
import com.briteria.financial.util.ToastUtil;

import rx.Observer;

class NoPwdObserver implements Observer {

    final NoPwdActivity activity;
    final Integer type;

    NoPwdObserver(NoPwdActivity activity, Integer type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onCompleted() {
        Logger.logDebug("Retrofit call 1 completed");
        // Rx calls this after onNext on success, so on that path the loading indicator is hidden
        // here; on failure onError hides it instead.
        activity.hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        Logger.logError("woops we got an error while freepwdSwitch", e);
        activity.hideLoading();
        // A type other than 0 or 1 leaves the switch as it is.
        if (type == 1) {
            activity.switch_if_no_pwd.setCheck(false);
        } else if (type == 0) {
            activity.switch_if_no_pwd.setCheck(true);
        }
        ToastUtil.show(activity.context, "网络加载错误：" + e.toString());
    }

    @Override
    public void onNext(Object o) {
        handleResponse((Response) o);
    }

    void handleResponse(Response response) {
        // The server's message is shown whether or not the request succeeded.
        ToastUtil.show(activity.context, response.getRetmsg());
        if (response.isSuccess()) {
            if (type == 1) {
                activity.switch_if_no_pwd.setCheck(true);
            } else if (type == 0) {
                activity.switch_if_no_pwd.setCheck(false);
            }
            // The saved state the dialog's cancel puts the switch back to.
            activity.user.freeppwdSwitch = type;
            UserManager.getInstance().updateUser();
        } else {//恢复开关状态
            if (type == 1) {
                activity.switch_if_no_pwd.setCheck(false);
            } else if (type == 0) {
                activity.switch_if_no_pwd.setCheck(true);
            }
        }
    }

}
