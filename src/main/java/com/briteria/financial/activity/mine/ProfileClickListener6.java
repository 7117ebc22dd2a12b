/*
 * Relays debounced clicks from a sixth view of the profile screen to the activity's click handler.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfileClickListener6 extends DebouncingOnClickListener {
    final ProfileActivity$$ViewBinder viewBinder;
    final ProfileActivity activity;

    ProfileClickListener6(ProfileActivity$$ViewBinder viewBinder, ProfileActivity activity) {
        this.viewBinder = viewBinder;
        this.activity = activity;
    }

    /**
     * Runs only for the first click of a burst; the activity receives the tapped view.
     */
    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
