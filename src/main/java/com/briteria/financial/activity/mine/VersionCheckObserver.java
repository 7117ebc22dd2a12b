/*
 * Handles the response of the app-version check started from the settings screen. The server's
 * version code is compared with the installed one. A newer server version opens a dialog whose
 * confirm button starts the download, and otherwise a toast says the app is current. Network
 * errors hide the loading indicator and show a toast.
 */
package com.briteria.financial.activity.mine;

import com.briteria.financial.R;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.net.response.VersionResponse;
import com.briteria.financial.util.AppUtils;
import com.briteria.financial.util.Logger;
import com.briteria.financial.util.ToastUtil;

import rx.Observer;

class VersionCheckObserver implements Observer {
    final SettingActivity activity;

    VersionCheckObserver(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        Logger.logDebug("Retrofit call 1 completed");
    }

    @Override
    public void onError(Throwable e) {
        Logger.logError("woops we got an error while updateAPP", e);
        activity.hideLoading();
        ToastUtil.show(activity.context, "网络加载错误：" + e.toString());
    }

    @Override
    public void onNext(Object t) {
        // Unchecked cast: an emitted item that is not a Response fails here with
        // ClassCastException.
        handleVersionResponse((Response<VersionResponse>) t);
    }

    public void handleVersionResponse(Response<VersionResponse> response) {
        activity.hideLoading();
        // A response that is not successful only hides the loading indicator and shows no message.
        if (response.isSuccess()) {
            VersionResponse versionInfo = response.getData();
            // Example: server 12 and installed 12 give the up-to-date toast, while server 13 opens
            // the update dialog; an equal code counts as current.
            if (versionInfo.getVersionCode() <= AppUtils.getInstance().getVersionCode()) {
                ToastUtil.show(activity.context, "已经是最新版本");
            } else {
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
                builder.setTitle("更新说明")
                        .setMessage(versionInfo.getUpContent())
                        .setPositiveButton("确定", new UpdateConfirmClickListener(this, versionInfo));
                builder.setNegativeButton("取消", new UpdateCancelClickListener(this));
                builder.create().show();
            }
        }
    }
}
