package com.briteria.financial.activity.acts;

import android.view.KeyEvent;
import android.view.View;

class ActsDetailsKeyListener implements android.view.View.OnKeyListener {
  final ActsDetailsActivity activity;

  ActsDetailsKeyListener(ActsDetailsActivity actsdetailsactivity) {
    activity = actsdetailsactivity;
  }

  public boolean onKey(View view, int keyCode, KeyEvent keyevent) {
    if (keyevent.getAction() == 0 && keyCode == 4 && activity.wv_content.canGoBack()) {
      activity.wv_content.goBack();
      return true;
    } else {
      return false;
    }
  }
}
