/*
 * Receives the splash timer tick, ignores its value, opens MainActivity with a flag asking it to
 * check for an app update, and closes the splash.
 */
package com.briteria.financial.activity;

import android.content.Intent;
import android.support.v4.app.ActivityCompat;

import rx.functions.Action1;

class SplashNavigateAction implements Action1 {
  final SplashActivity activity;

  SplashNavigateAction(SplashActivity activity) {
    this.activity = activity;
  }

  public void call(Object obj) {
    navigateToMain((Long) obj);
  }

  public void navigateToMain(Long tick) {
    final Intent intent = new Intent(activity.context, com.briteria.financial.activity.MainActivity.class);
    intent.putExtra("needUpateAPP", true);
    ActivityCompat.startActivity(activity, intent, null);
    // Finishing the splash keeps Back on the main screen from returning to it.
    activity.finish();
  }
}
