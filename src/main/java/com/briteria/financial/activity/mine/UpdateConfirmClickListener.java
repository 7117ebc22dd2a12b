/*
 * Positive-button handler of the update dialog that starts UpdateService with the new version's
 * download address.
 */
package com.briteria.financial.activity.mine;

import android.content.DialogInterface;
import android.content.Intent;

import com.briteria.financial.net.response.VersionResponse;
import com.briteria.financial.service.UpdateService;

class UpdateConfirmClickListener implements DialogInterface.OnClickListener {
    final VersionCheckObserver observer;
    final VersionResponse response;

    UpdateConfirmClickListener(VersionCheckObserver observer, VersionResponse response) {
        this.observer = observer;
        this.response = response;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The activity is reached through the observer that built the dialog.
        Intent intent = new Intent(observer.activity.context, UpdateService.class);
        // The URL travels to the service as the downloadURL extra of the start intent.
        intent.putExtra("downloadURL", response.getLoadUrl());
        observer.activity.startService(intent);
    }
}
