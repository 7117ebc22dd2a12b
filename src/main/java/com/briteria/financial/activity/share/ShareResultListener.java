package com.briteria.financial.activity.share;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.briteria.financial.util.ToastUtil;

/**
 * Turns each share outcome into a toast of the platform name plus a success, failure or cancel
 * message, shown through the owning activity's context.
 */
class ShareResultListener implements UMShareListener {
  final ShareDetailsActivity activity;

  ShareResultListener(ShareDetailsActivity activity) {
    this.activity = activity;
  }

  @Override public void onResult(SHARE_MEDIA platform) {
    ToastUtil.show(activity.context, platform + " 分享成功啦");
  }

  /**
   * The Throwable is not shown; only the platform appears in the toast.
   */
  @Override public void onError(SHARE_MEDIA platform, Throwable t) {
    ToastUtil.show(activity.context, platform + " 分享失败啦");
  }

  @Override public void onCancel(SHARE_MEDIA platform) {
    ToastUtil.show(activity.context, platform + " 分享取消了");
  }
}
