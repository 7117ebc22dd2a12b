/*
 * Static logging entry points: verbose, info, warn and debug each take a message and optionally an
 * activity name, and error takes a message with a Throwable, so call sites stay in place while
 * nothing is written.
 */
package com.briteria.financial.util;

// Logging is disabled: every method is a no-op.
public class Logger {
    /**
     * Public and mutable, but no method here reads it.
     */
    public static String logTag = "debug";

    public static void logVerbose(String message) {
    }

    public static void logVerbose(String activityName, String message) {
    }

    public static void logError(String message, Throwable e) {
    }


    public static void logInfo(String message) {
    }

    public static void logInfo(String activityName, String message) {
    }

    public static void logWarn(String message) {
    }

    public static void logWarn(String activityName, String message) {
    }

    public static void logDebug(String message) {
    }

    public static void logDebug(String activityName, String message) {
    }
}
