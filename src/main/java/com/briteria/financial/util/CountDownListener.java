package com.briteria.financial.util;

/**
 * Receives a CountDownTask's ticks on the main thread.
 */
public interface CountDownListener {
    /**
     * Called once per tick with the seconds still left.
     */
    void onCountDownIntervalReach(long time);

    /**
     * Called once after the last tick, when the countdown has run out.
     */
    void onCountDownTimeout();
}
