/*
 * Shows the splash layout and, three seconds later, hands off to SplashNavigateAction to open the
 * main screen.
 */
package com.briteria.financial.activity;

import android.os.Bundle;

import com.briteria.financial.ParentActivity;
import com.briteria.financial.R;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Splash页
 */
public class SplashActivity extends ParentActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        scheduleNavigation();
    }

    private void scheduleNavigation() {
        // bindToLifecycle ends the timer if the activity goes away first. Observable.timer emits
        // on a background scheduler, so observeOn moves the navigation onto the main thread.
        Observable.timer(3, TimeUnit.SECONDS)
                .compose(this.<Long>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SplashNavigateAction(this));
    }

}
