/*
 * Collects version-check responses in the order they are emitted. The first successful one is
 * stored as the version info and the second as the force-update info. On completion it shows an
 * update dialog if the remote version code is higher than the installed one.
 */
package com.briteria.financial.activity;

import android.support.v7.app.AlertDialog;

import com.briteria.financial.R;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.net.response.VersionResponse;
import com.briteria.financial.util.AppUtils;
import com.briteria.financial.util.Logger;

import rx.Observer;

class VersionCheckObserver implements Observer {
  final MainActivity activity;

  VersionCheckObserver(MainActivity activity) {
    this.activity = activity;
  }

  public void handleVersionResponse(Response response) {
    Logger.logDebug(response.toString());
    // Failed responses are skipped and fill neither slot. Once both slots are set, any later
    // success is dropped.
    if (response.isSuccess()) {
      if (activity.versionResponse == null)
        activity.versionResponse = (VersionResponse) response.getData();
      else
      if (activity.forceUpdateResponse == null)
        activity.forceUpdateResponse = response;
    }
  }

  public void onCompleted() {
    Logger.logDebug("Retrofit call 1 completed");
    try {
      VersionResponse lastVersion = activity.versionResponse;
      boolean cancelable;
      // For example, remote code 12 against installed 11 shows the dialog, while 11 or lower shows
      // nothing.
      if (lastVersion.getVersionCode() > AppUtils.getInstance().getVersionCode()) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
        builder.setTitle("发现新版本");
        builder.setMessage("江湖传言：选择更新的人99%都夺宝成功了！");
        // Back and outside taps can close the dialog unless a force-update response exists with
        // must equal 1.
        cancelable = activity.forceUpdateResponse == null || activity.forceUpdateResponse.getMust().intValue() != 1;
        builder.setCancelable(cancelable);
        builder.setPositiveButton("立即更新", new UpdateClickListener(this));
        builder.setNegativeButton("稍后再说", new ForceExitClickListener(this));
        builder.create().show();
      }

    } catch (Exception e) {
      // An exception while building the dialog, such as one from versionResponse still being null,
      // is printed and no dialog appears.
      e.printStackTrace();
    }
  }

  public void onError(Throwable throwable) {
    Logger.logError("woops we got an error while concatVersion", throwable);
  }

  public void onNext(Object obj) {
    handleVersionResponse((Response) obj);
  }
}
