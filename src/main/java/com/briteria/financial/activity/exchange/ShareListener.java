/*
 * Reports the outcome of a share started from the goods-details page as a toast.
 */
package com.briteria.financial.activity.exchange;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.briteria.financial.util.ToastUtil;

class ShareListener implements UMShareListener {
    final ExchangeDetailsActivity activity;

    ShareListener(ExchangeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        // The platform enum's string form starts each message, so the toast names the platform for
        // success, error and cancel alike.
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
