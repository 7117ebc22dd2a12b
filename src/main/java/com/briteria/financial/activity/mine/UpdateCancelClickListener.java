/*
 * Negative-button handler of the update dialog with an empty body, so choosing it just closes the
 * dialog and starts no download.
 */
package com.briteria.financial.activity.mine;

import android.content.DialogInterface;

class UpdateCancelClickListener implements DialogInterface.OnClickListener {
    final VersionCheckObserver observer;

    UpdateCancelClickListener(VersionCheckObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
