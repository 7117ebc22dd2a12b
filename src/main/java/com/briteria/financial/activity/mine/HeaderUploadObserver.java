/*
 * Receives the result of the avatar upload request and applies it to the profile screen. A
 * successful response carries the new image URL, which is shown as a circular header image and
 * stored in the local user record. A failed response or a network error shows a toast instead, and
 * both paths hide the activity's loading indicator.
 */
package com.briteria.financial.activity.mine;

import android.text.TextUtils;

import com.briteria.financial.user.UserManager;
import com.briteria.financial.database.DatabaseManager;
import com.briteria.financial.database.entity.UserDBInfo;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.util.ImageLoader;
import com.briteria.financial.util.Logger;
import com.briteria.financial.util.ToastUtil;

import rx.Observer;

class HeaderUploadObserver implements Observer {
    final ProfileActivity activity;

    HeaderUploadObserver(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        Logger.logDebug("Retrofit call 1 completed");
    }

    @Override
    public void onError(Throwable e) {
        Logger.logError("woops we got an error while getting the list of uploadHeader", e);
        activity.hideLoading();
        ToastUtil.show(activity.context, "网络加载错误：" + e.toString());
    }

    @Override
    public void onNext(Object t) {
        // Unchecked cast: an emitted item that is not a Response fails here with
        // ClassCastException.
        handleUploadResponse((Response<String>) t);
    }

    public void handleUploadResponse(Response<String> response) {
        activity.hideLoading();
        if (response.isSuccess()) {
            String url = response.getData();
            Logger.logDebug(url);
            ImageLoader.loadCircleImage(activity, activity.iv_header, url);
            UserDBInfo param = new UserDBInfo();
            // Only uid and headSculpture are set, and the current user's uid selects which record
            // gets updated.
            param.uid = UserManager.getInstance().getUserInfo().uid;
            param.headSculpture = url;
            DatabaseManager.getInstance(activity.context).updateUserInfo(param);
        } else {
            // TextUtils.isEmpty covers both null and "", so either falls back to the generic
            // "avatar upload failed" text.
            ToastUtil.show(activity.context,
                    TextUtils.isEmpty(response.getRetmsg()) ? "上传头像失败" : response.getRetmsg());
        }
    }
}
