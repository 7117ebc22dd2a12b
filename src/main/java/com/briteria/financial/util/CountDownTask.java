package com.briteria.financial.util;

import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;

/**
 * A countdown of whole ticks run by CountdownManager (one tick per scheduled period). Each run
 * reports the ticks left, from the start value down to 1, to the listener on the main thread; the
 * next run reports the timeout and removes the task from the manager.
 */
public class CountDownTask extends TimerTask {

    private final String key;
    private int remaining;
    /**
     * Set and read on the main thread only; null while no screen shows the countdown.
     */
    private CountDownListener listener;

    public CountDownTask(int seconds, String key) {
        this.remaining = seconds;
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setCountDownListener(CountDownListener listener) {
        this.listener = listener;
    }

    @Override
    public synchronized void run() {
        // After the timeout run, remaining is -1, so later runs of a timer that is still scheduled
        // do nothing.
        if (remaining < 0) {
            return;
        }
        // Taken before the post, because remaining keeps changing on the timer thread before the
        // main thread runs this. A start of 3 reports 3, 2 and 1, then the timeout at 0.
        final int left = remaining--;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The task is removed only if the manager still holds this one, so a newer task
                // under the same key is kept.
                if (left == 0 && CountdownManager.getInstance().getTask(key) == CountDownTask.this) {
                    CountdownManager.getInstance().cancel(key);
                }
                if (listener == null) {
                    return;
                }
                if (left > 0) {
                    listener.onCountDownIntervalReach(left);
                } else {
                    listener.onCountDownTimeout();
                }
            }
        });
    }
}
