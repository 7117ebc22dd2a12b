/*
 * Dialog button handler that asks the system for one runtime permission on behalf of the profile
 * screen.
 */
package com.briteria.financial.activity.mine;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

class PermissionRequestClickListener implements DialogInterface.OnClickListener {
    final ProfileActivity activity;
    final String permission;
    final int requestCode;

    PermissionRequestClickListener(ProfileActivity activity, String permission, int requestCode) {
        this.activity = activity;
        this.permission = permission;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The activity's context must be an Activity or this cast throws; the system reports the
        // outcome to onRequestPermissionsResult with the same requestCode.
        ActivityCompat.requestPermissions((Activity) activity.context,
                new String[]{permission},
                requestCode);
    }
}
