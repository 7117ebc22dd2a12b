// Stand-in for the Tencent MTA analytics SDK: small helpers. State (event counter, activation
// flag) lives in the "wxop_stat" SharedPreferences file.
package com.tencent.wxop.stat.common;

import android.content.Context;
import android.content.SharedPreferences;

public final class StatUtils {

    private static final String PREFS_NAME = "wxop_stat";

    private static final String KEY_EVENT_INDEX = "event_index";
    private static final String KEY_ACTIVATION_FLAG = "activation_flag";

    private StatUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** versionName from the PackageManager, or "" when it cannot be read. */
    public static String getAppVersion(Context context) {
        if (context == null) {
            return "";
        }
        try {
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isStringValid(String s) {
        return s != null && s.trim().length() > 0;
    }

    /** 1, 2, 3, ... across the app's lifetime (kept in preferences); 0 without a context. */
    public static synchronized int getNextEventIndex(Context context) {
        if (context == null) {
            return 0;
        }
        SharedPreferences prefs = prefs(context);
        int next = prefs.getInt(KEY_EVENT_INDEX, 0) + 1;
        prefs.edit().putInt(KEY_EVENT_INDEX, next).apply();
        return next;
    }

    /** The "activation_flag" preference, default 0. */
    public static int getActivationFlag(Context context) {
        if (context == null) {
            return 0;
        }
        return prefs(context).getInt(KEY_ACTIVATION_FLAG, 0);
    }

    /** Offset between a server clock and this device's clock: no server here, so always 0. */
    public static long getTimeDiff(Context context, boolean flag) {
        return 0L;
    }
}
