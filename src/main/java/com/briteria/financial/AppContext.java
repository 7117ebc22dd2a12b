/*
 * Keeps a process-wide handle to the application and a list of live activities, which the
 * lifecycle callbacks this class registers on itself fill and empty. onCreate has to run first: it
 * sets the static instance, gives AppUtils its context, creates the cookie sync manager and
 * registers the callbacks, so getInstance returns null before then. exit walks the list and then
 * kills the process.
 */
package com.briteria.financial;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Process;
import android.webkit.CookieSyncManager;

import com.briteria.financial.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: hands its context to AppUtils and keeps the open activities so that exit()
 * can close them all.
 */
public class AppContext extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Set in onCreate, so it is null until the platform has created the application.
     */
    private static AppContext instance;
    /**
     * An activity is added when it is created and removed when it is destroyed.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // AppUtils gets the context here, before any activity starts, so its helpers can rely on
        // it from any screen.
        AppUtils.getInstance().setContext(this);
        CookieSyncManager.createInstance(this);
        registerActivityLifecycleCallbacks(this);
    }

    /**
     * Finishes every open activity, then ends the process.
     */
    public void exit() {
        // The loop runs over a copy so that removals made by onActivityDestroyed cannot disturb
        // it.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // The process is killed right after the finish requests, so those activities' onDestroy
        // may never run.
        Process.killProcess(Process.myPid());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
