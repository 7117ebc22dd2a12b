/*
 * Handles the positive button of the permission rationale dialog. It repeats the system permission
 * request for the stored permission and request code through the adapter's context, which must be
 * an Activity.
 */
package com.briteria.financial.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

class PermissionRequestListener implements DialogInterface.OnClickListener{
    final ImagePreviewAdapter adapter;
    final String permission;
    final int requestCode;
    PermissionRequestListener(
            ImagePreviewAdapter adapter,
            String permission,
            int requestCode
    ){
        this.adapter = adapter;
        this.permission = permission;
        this.requestCode = requestCode;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
//        用户确定授权时调用系统权限框申请权限
        ActivityCompat.requestPermissions((Activity) adapter.context,
                new String[]{permission}, requestCode);
    }
}
