package com.briteria.financial.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes the daemon worker threads of CountdownManager's pool, so pending countdowns never keep the
 * process alive.
 */
class CountdownThreadFactory implements ThreadFactory {

    final CountdownManager manager;
    private final AtomicInteger count = new AtomicInteger();

    CountdownThreadFactory(CountdownManager manager) {
        this.manager = manager;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // Numbered names such as countdown-1 and countdown-2 tell the pool's threads apart. The
        // atomic counter keeps the names unique when threads are made concurrently.
        Thread thread = new Thread(runnable, "countdown-" + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
