/*
 * Reports a share's outcome as a toast that begins with the platform's name, for cancel, failure
 * and success alike.
 */
package com.briteria.financial.activity.acts;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.briteria.financial.util.ToastUtil;

class ShareResultListener implements UMShareListener {
  final ActsDetailsActivity activity;

  ShareResultListener(ActsDetailsActivity activity) {
    this.activity = activity;
  }

  public void onCancel(SHARE_MEDIA platform) {
    ToastUtil.show(activity.context, platform + " 分享取消了");
  }

  public void onError(SHARE_MEDIA platform, Throwable throwable) {
    ToastUtil.show(activity.context, platform + " 分享失败啦");
  }

  public void onResult(SHARE_MEDIA platform) {
    ToastUtil.show(activity.context, platform + " 分享成功啦");
  }
}
