/*
 * Submits the wrapped task to the manager's executor on each timer tick instead of running it on
 * the timer thread, so CountdownManager's timer only does the hand-off.
 */
package com.briteria.financial.util;

import java.util.TimerTask;

class ExecutorTimerTask extends TimerTask {
        final CountdownManager manager;
        private TimerTask task;

        public ExecutorTimerTask(CountdownManager manager,TimerTask task) {
            this.manager = manager;
            this.task = task;
        }

        @Override
        public void run() {
            manager.executor.submit(task);
        }
    }
