// Stand-in for the Tencent MTA analytics SDK: device/app identity, all local. The app key is the
// package name, no install channel or custom user id is set here, and the mid is a random id
// generated once and kept in SharedPreferences.
package com.tencent.wxop.stat;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.wxop.stat.common.StatUtils;

import java.util.UUID;

public final class StatDeviceInfo {

    private static final String PREFS_NAME = "wxop_mid";
    private static final String KEY_MID = "mid";

    private StatDeviceInfo() {
    }

    /** No install channel is configured for the app: null. */
    public static String getInstallChannel(Context context) {
        return null;
    }

    /** The package name (null without a context). */
    public static String getAppKey(Context context) {
        return context == null ? null : context.getPackageName();
    }

    /** Nothing sets a custom user id: null. */
    public static String getCustomUserId(Context context) {
        return null;
    }

    /** The stored mid; the first call generates one and stores it. Null without a context. */
    public static synchronized String getLocalMid(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String mid = prefs.getString(KEY_MID, null);
        if (!StatUtils.isStringValid(mid)) {
            mid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_MID, mid).apply();
        }
        return mid;
    }
}
