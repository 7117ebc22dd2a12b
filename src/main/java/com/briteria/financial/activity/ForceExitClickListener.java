/*
 * Handles the negative button of the update dialog. It exits the whole app only when the update is
 * forced, which is when the second version response's must flag equals 1.
 */
package com.briteria.financial.activity;

import android.content.DialogInterface;

import com.briteria.financial.AppContext;

class ForceExitClickListener implements android.content.DialogInterface.OnClickListener {
  final VersionCheckObserver observer;

  ForceExitClickListener(VersionCheckObserver observer) {
    this.observer = observer;
  }

  public void onClick(DialogInterface dialog, int which) {
    // A null forceUpdateResponse, or a must value other than 1, does nothing here, and the dialog
    // simply closes.
    if (observer.activity.forceUpdateResponse != null && observer.activity.forceUpdateResponse.getMust().intValue() == 1)
      AppContext.getInstance().exit();
  }
}
