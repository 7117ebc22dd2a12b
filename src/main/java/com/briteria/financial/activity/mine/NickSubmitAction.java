/*
 * Rx action run on the nickname submit event. It trims the entered name and rejects it if empty or
 * longer than 20 bytes in GBK; otherwise it calls changeNick.
 */
package com.briteria.financial.activity.mine;

import android.text.TextUtils;

import com.briteria.financial.util.ToastUtil;

import java.io.UnsupportedEncodingException;

import rx.functions.Action1;

class NickSubmitAction implements Action1 {
  final ChangeNickActivity activity;

  NickSubmitAction(ChangeNickActivity activity) {
    this.activity = activity;
  }

  public void validateAndSubmit(Void t) {
    String userName = activity.et_name.getText().toString().trim();
    if (TextUtils.isEmpty(userName))
      ToastUtil.show(activity.context, "昵称不能为空");
    else {
      try {
        // GBK uses one byte per ASCII letter and two per Chinese character. So "abc" takes 3
        // bytes, and 11 Chinese characters take 22 bytes and are rejected.
        if (userName.getBytes("gbk").length > 20) {
          ToastUtil.show(activity.context, "昵称长度不能大于20个字符或10个汉字");
          return;
        }
      } catch (UnsupportedEncodingException e1) {
        e1.printStackTrace();
      }
      activity.changeNick(userName);
    }
  }

  @Override
  public void call(Object t) {
    validateAndSubmit((Void) t);
  }
}
