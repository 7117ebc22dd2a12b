/*
 * Runs on the UI thread to build a new SharePopup for the details activity and show it anchored to
 * the back button.
 */
package com.briteria.financial.activity.acts;

import com.briteria.financial.R;
import com.briteria.financial.widget.SharePopup;

class ShowSharePopupTask implements Runnable {
  final ActsJsBridge bridge;

  ShowSharePopupTask(ActsJsBridge bridge) {
    this.bridge = bridge;
  }

  public void run() {
    // Storing the popup on the activity lets shareTo and the close button dismiss this instance
    // later.
    bridge.activity.sharePopup = new SharePopup(bridge.activity, bridge.activity);
    bridge.activity.sharePopup.show(2, bridge.activity.findViewById(R.id.btn_back));
  }
}
