/*
 * Runs keyed repeating countdown tasks. One daemon Timer fires a wrapper on each tick, and the
 * wrapper hands the real task to a cached thread pool, so slow tasks never hold up the timer
 * thread. Two maps, guarded by one lock, keep the wrapper and the task under the same key; cancel
 * uses them to stop both.
 */
package com.briteria.financial.util;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CountdownManager {

    private static CountdownManager instance = new CountdownManager();

    private final Map<String, ExecutorTimerTask> runners = new HashMap<>();
    private final Map<String, TimerTask> tasks = new HashMap<>();

    private Timer timer;

    ExecutorService executor;

    private CountdownManager() {
        timer = new Timer("timer-countdown",true);
        executor = Executors.newCachedThreadPool(new CountdownThreadFactory(this));
    }

    public static CountdownManager getInstance() {
        return instance;
    }

    /**
     * delay and period are in milliseconds, as Timer.schedule takes them; a key already present is
     * overwritten in both maps.
     */
    public void schedule(CountDownTask task, long delay, long period) {
        ExecutorTimerTask exeTask = new ExecutorTimerTask(this, task);
        synchronized (runners) {
            runners.put(task.getKey(),exeTask);
            tasks.put(task.getKey(), task);
        }
        timer.schedule(exeTask, delay, period);
    }

    public void cancel(String key) {
        ExecutorTimerTask task = null;
        TimerTask cTask = null;
        synchronized (runners) {
            task = runners.remove(key);
            cTask = tasks.remove(key);
        }
        // Cancelling the wrapper stops its future ticks, and after cancel neither TimerTask can be
        // scheduled again.
        if (task != null) {
            task.cancel();
            cTask.cancel();
        }
    }

    public TimerTask getTask(String key) {
        return tasks.get(key);
    }
}
