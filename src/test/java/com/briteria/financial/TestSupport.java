package com.briteria.financial;

import android.os.Looper;

import rx.Scheduler;
import rx.plugins.RxJavaPlugins;
import rx.plugins.RxJavaSchedulersHook;
import rx.schedulers.Schedulers;
import server.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: the API replacement, and waiting for the app's background calls.
 */
public final class TestSupport {
    private TestSupport() {
    }

    private static boolean hooked;

    /**
     * The API replacement, started once and put back to its seed data. Rx's io work (the network
     * calls) runs at once on the calling thread, so a test only has to run the main looper.
     */
    public static ApiServer server() {
        if (!hooked) {
            hooked = true;
            RxJavaPlugins.getInstance().registerSchedulersHook(new RxJavaSchedulersHook() {
                @Override
                public Scheduler getIOScheduler() {
                    return Schedulers.immediate();
                }
            });
        }
        ApiServer server = ApiServer.start();
        server.reset();
        return server;
    }

    /**
     * Runs the main looper until it stays idle for a moment (work posted from other threads).
     */
    public static void settle() {
        int quiet = 0;
        for (int i = 0; i < 100 && quiet < 3; i++) {
            sleep(20);
            quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Lets time pass on the main looper (timers, countdowns), then settles.
     */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        settle();
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
