/*
 * Handles the Rx result of fetching share settings for InviteActivity, and hides the loading
 * indicator first on both paths. On success it passes the subject, description, icon and URL to
 * activity.shareInvite unless the target is RENREN. It then always shows the share URL in
 * tv_invite_url, with the user's invite code appended as a query parameter. A failed response
 * shows a toast instead.
 */
package com.briteria.financial.activity.mine;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.net.response.SharesConfigMD;
import com.briteria.financial.user.UserManager;
import com.briteria.financial.util.ToastUtil;
import com.briteria.financial.util.Logger;

import rx.Observer;

class InviteShareObserver implements Observer {

    final InviteActivity activity;
    /**
     * Target platform chosen by the caller. For RENREN, only the displayed URL is refreshed and
     * shareInvite is not called.
     */
    final SHARE_MEDIA media;

    InviteShareObserver(InviteActivity activity, SHARE_MEDIA media) {
        this.activity = activity;
        this.media = media;
    }

    public void handleResponse(Response<SharesConfigMD> response) {
        activity.hideLoading();
        if (response.isSuccess()) {
            SharesConfigMD config = response.getData();
            if (media != SHARE_MEDIA.RENREN) {
                // shareInvite receives the raw share URL, without the invite_code parameter that
                // is added below for display.
                activity.shareInvite(media, config.getSubject(), config.getDescri(), config.getSubjectIcon(), config.getSharesUrl());
            }
            String url = config.getSharesUrl();
            // Picks the separator so the query stays well formed: a URL without '?' gets
            // ?invite_code=X appended, and one ending in ?a=1 gets &invite_code=X. getSharesUrl
            // must be non-null here.
            if (url.indexOf("?") == -1) {
                url += "?invite_code=" + UserManager.getInstance().getUserInfo().inviteCode;
            } else {
                url += "&invite_code=" + UserManager.getInstance().getUserInfo().inviteCode;
            }
            activity.tv_invite_url.setText(url);
        } else {
            ToastUtil.show(activity.context, "分享失败");
        }
    }

    @Override
    public void onCompleted() {
        Logger.logDebug("Retrofit call 1 completed");
    }

    @Override
    public void onError(Throwable throwable) {
        Logger.logError("woops we got an error while getting shareConfig", throwable);
        activity.hideLoading();
        ToastUtil.show(activity.context, "网络加载错误：" + throwable.toString());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onNext(Object o) {
        handleResponse((Response<SharesConfigMD>) o);
    }
}
