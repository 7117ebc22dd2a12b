/*
 * Reports the outcome of a social share: each callback shows a toast that names the target
 * platform and says whether the share was cancelled, failed or succeeded. The error's Throwable is
 * not shown.
 */
package com.briteria.financial.activity.home;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.briteria.financial.util.ToastUtil;

class ShareResultListener implements UMShareListener {
    final GoodsDetailsActivity activity;

    ShareResultListener(GoodsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        ToastUtil.show(activity.context, platform + " 分享取消了");
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        ToastUtil.show(activity.context, platform + " 分享失败啦");
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        ToastUtil.show(activity.context, platform + " 分享成功啦");
    }
}
