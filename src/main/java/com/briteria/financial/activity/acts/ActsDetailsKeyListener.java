/*
 * Lets the Back key navigate back inside the activity's WebView while it has history. Otherwise it
 * leaves the key to the activity.
 */
package com.briteria.financial.activity.acts;

import android.view.KeyEvent;
import android.view.View;

class ActsDetailsKeyListener implements android.view.View.OnKeyListener {
  final ActsDetailsActivity activity;

  ActsDetailsKeyListener(ActsDetailsActivity activity) {
    this.activity = activity;
  }

  public boolean onKey(View view, int keyCode, KeyEvent keyevent) {
    // Only the key-down event acts, so a single press goes back one page, not two. Returning false
    // lets the activity handle Back, for example by closing once the history is empty.
    if (keyevent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && activity.wv_content.canGoBack()) {
      activity.wv_content.goBack();
      return true;
    } else {
      return false;
    }
  }
}
