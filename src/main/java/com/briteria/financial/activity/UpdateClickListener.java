/*
 * Handles the update dialog's positive button by starting UpdateService with the download URL from
 * the stored version response.
 */
package com.briteria.financial.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.briteria.financial.service.UpdateService;

class UpdateClickListener implements android.content.DialogInterface.OnClickListener {

  /**
   * 版本号检测
   */
  final VersionCheckObserver observer;

  UpdateClickListener(VersionCheckObserver observer) {
    this.observer = observer;
  }

  public void onClick(DialogInterface dialog, int which) {
    Intent intent = new Intent(observer.activity.context, UpdateService.class);
    // activity.versionResponse was set by VersionCheckObserver before the dialog was shown, so it
    // is not null here.
    intent.putExtra("downloadURL", observer.activity.versionResponse.getLoadUrl());
    observer.activity.startService(intent);
  }
}
