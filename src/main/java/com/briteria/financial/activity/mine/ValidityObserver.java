/*
 * Receives a stream of Boolean values and mirrors each one into the enabled state of
 * ChangePwdActivity's btn_setting; errors are only logged.
 */
package com.briteria.financial.activity.mine;

import com.briteria.financial.util.Logger;

import rx.Observer;

/**
 * Enables the submit button while the three password fields are valid.
 */
class ValidityObserver implements Observer {
  final ChangePwdActivity activity;

  ValidityObserver(ChangePwdActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCompleted() {
  }

  @Override
  public void onError(Throwable e) {
    Logger.logError("woops we got an error while checking the passwords", e);
  }

  @Override
  public void onNext(Object valid) {
    // The raw Observer casts each item, so a non-Boolean item throws ClassCastException and a null
    // throws on unboxing.
    activity.btn_setting.setEnabled((Boolean) valid);
  }
}
