package com.briteria.financial.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats epoch milliseconds as local date-time text. Trade times keep the milliseconds, which the
 * draw calculation is based on.
 */
public class DateFormatter {

    public static String format(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatTime(long millis) {
        // Uses the same pattern as format.
        return format(millis);
    }

    public static String formatTradeTime(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm:ss.SSS");
    }

    // A new formatter per call, since SimpleDateFormat is not thread-safe.
    private static String format(long millis, String pattern) {
        // The device's default time zone sets the local time. For example, 0 in UTC+8 gives
        // 1970-01-01 08:00:00, or 08:00:00.000 for trade times.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
