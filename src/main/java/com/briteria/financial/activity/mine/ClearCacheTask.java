/*
 * Task that empties Glide's disk cache for the settings screen, built with the activity as its
 * target.
 */
package com.briteria.financial.activity.mine;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.briteria.financial.task.WeakTask;

class ClearCacheTask extends WeakTask<Void, Void, Void, Activity> {
    final SettingActivity activity;

    public ClearCacheTask(SettingActivity activity, Activity thisActivity) {
        super(thisActivity);
        this.activity = activity;
    }

    @Override
    protected Void runWithTarget(Activity target, Void... params) {
        // Uses the stored SettingActivity's context rather than the target argument; Glide rejects
        // clearDiskCache calls made on the main thread.
        Glide.get(activity.context).clearDiskCache();
        return null;
    }
}
