package com.briteria.financial.activity.acts;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.briteria.financial.util.ToastUtil;

class ShareResultListener implements UMShareListener {
  final ActsDetailsActivity activity;

  ShareResultListener(ActsDetailsActivity activity) {
    this.activity = activity;
  }

  public void onCancel(SHARE_MEDIA share_media) {
    ToastUtil.show(activity.context, (new StringBuilder()).append(share_media).append(" 分享取消了").toString());
  }

  public void onError(SHARE_MEDIA share_media, Throwable throwable) {
    ToastUtil.show(activity.context, (new StringBuilder()).append(share_media).append(" 分享失败啦").toString());
  }

  public void onResult(SHARE_MEDIA share_media) {
    ToastUtil.show(activity.context, (new StringBuilder()).append(share_media).append(" 分享成功啦").toString());
  }
}
