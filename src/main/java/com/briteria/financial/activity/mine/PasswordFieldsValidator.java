/*
 * Rx Func3 that validates ChangePwdActivity's three password fields together and returns one
 * Boolean. Every check runs whatever the earlier results, so each failing field shows its own
 * error at once. The result is true only if both passwords pass isValidPassword and the
 * confirmation exactly equals the new password.
 */
package com.briteria.financial.activity.mine;

import com.briteria.financial.util.AppUtils;

import rx.functions.Func3;

class PasswordFieldsValidator implements Func3 {
  final ChangePwdActivity activity;

  PasswordFieldsValidator(ChangePwdActivity activity) {
    this.activity = activity;
  }

  public Boolean validatePasswords(CharSequence oldPwd, CharSequence pwd, CharSequence confirmPwd) {
    boolean oldPwdFlag = AppUtils.getInstance().isValidPassword(oldPwd.toString());
    if (!oldPwdFlag)
      activity.et_old_pwd.setError("原登录密码应由6-16位数字、字母、特殊字符组成");

    boolean pwdFlag = AppUtils.getInstance().isValidPassword(pwd.toString());
    if (!pwdFlag)
      activity.et_pwd.setError("密码应由6-16位数字、字母、特殊字符组成");

    // The confirmation is compared as plain text, without trimming or further validation.
    boolean confirmFlag = pwd.toString().equals(confirmPwd.toString());
    if (!confirmFlag)
      activity.et_confirm_pwd.setError("两次密码不一致");
    return oldPwdFlag && pwdFlag && confirmFlag;
  }

  @Override
  public Object call(Object t1, Object t2, Object t3) {
    return validatePasswords((CharSequence) t1, (CharSequence) t2, (CharSequence) t3);
  }
}
