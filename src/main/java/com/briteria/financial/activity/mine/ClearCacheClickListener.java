/*
 * Dialog button handler that empties Glide's disk and memory caches and resets the settings
 * screen's cache label.
 */
package com.briteria.financial.activity.mine;

import android.content.DialogInterface;

import com.bumptech.glide.Glide;
import com.briteria.financial.util.ToastUtil;

class ClearCacheClickListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    ClearCacheClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Disk clearing goes into ClearCacheTask, while clearMemory stays here because Glide
        // requires it on the main thread.
        ClearCacheTask clearCacheTask = new ClearCacheTask(activity, activity);
        clearCacheTask.execute();
        Glide.get(activity.context).clearMemory();
        // The toast and the "0M" label appear at once, without waiting for the disk task to
        // finish.
        ToastUtil.show(activity.context, "清除成功");
        activity.tv_cache.setText("0M");
    }
}
