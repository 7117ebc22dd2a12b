/*
 * Share callback for InviteActivity that shows a toast on success, failure or cancel. Each toast
 * starts with the platform's string form; the failure's Throwable is not shown.
 */
package com.briteria.financial.activity.mine;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.briteria.financial.util.ToastUtil;

class ShareCallback implements UMShareListener {

    final InviteActivity activity;

    ShareCallback(InviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        ToastUtil.show(activity.context, platform + " 分享成功啦");
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        ToastUtil.show(activity.context, platform + " 分享失败啦");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        ToastUtil.show(activity.context, platform + " 分享取消了");
    }

}
