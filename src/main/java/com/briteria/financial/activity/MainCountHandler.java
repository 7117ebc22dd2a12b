/*
 * Turns a message with what equal to 1, carrying a List, into the badge text. The text is the list
 * size in decimal, the form MainBadgeWatcher parses.
 */
package com.briteria.financial.activity;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class MainCountHandler extends Handler {
  final MainActivity activity;

  MainCountHandler(MainActivity activity) {
    this.activity = activity;
  }

  public void handleMessage(Message message) {
    switch (message.what) {
      default:
        break;

      case 1:
        List list = (List) message.obj;
        // A null list, or any other what value, leaves the badge text unchanged.
        if (list != null) {
          activity.badgeView.setText(String.valueOf(list.size()));
          return;
        }
        break;
    }
  }
}
