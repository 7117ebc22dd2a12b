// Stand-in for the Tencent MTA analytics SDK: device/app identity, all local. App key and
// channel come from the manifest <meta-data> "TA_APPKEY" / "InstallChannel" when present; the
// mid is a random id generated once and kept in SharedPreferences.
package com.tencent.wxop.stat;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.wxop.stat.common.StatUtils;

import java.util.UUID;

public final class StatDeviceInfo {

    public static final String META_APP_KEY = "TA_APPKEY";
    public static final String META_CHANNEL = "InstallChannel";
    public static final String DEFAULT_CHANNEL = "default";

    private static final String KEY_MID = "mid";
    private static final String KEY_CUSTOM_USER_ID = "custom_user_id";

    private StatDeviceInfo() {
    }

    /** Manifest "InstallChannel", else "default". */
    public static String getInstallChannel(Context context) {
        String channel = metaData(context, META_CHANNEL);
        return StatUtils.isStringValid(channel) ? channel : DEFAULT_CHANNEL;
    }

    /** Manifest "TA_APPKEY", else the package name (null without a context). */
    public static String getAppKey(Context context) {
        String key = metaData(context, META_APP_KEY);
        if (StatUtils.isStringValid(key)) {
            return key;
        }
        return context == null ? null : context.getPackageName();
    }

    /** The id stored under "custom_user_id" in the stat preferences, or null. */
    public static String getCustomUserId(Context context) {
        if (context == null) {
            return null;
        }
        return StatUtils.prefs(context).getString(KEY_CUSTOM_USER_ID, null);
    }

    /** The stored mid; the first call generates one and stores it. Null without a context. */
    public static synchronized String getLocalMid(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences prefs = StatUtils.prefs(context);
        String mid = prefs.getString(KEY_MID, null);
        if (!StatUtils.isStringValid(mid)) {
            mid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_MID, mid).apply();
        }
        return mid;
    }

    @SuppressWarnings("deprecation")
    private static String metaData(Context context, String name) {
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta == null || !meta.containsKey(name)) {
                return null;
            }
            Object value = meta.get(name);
            return value == null ? null : String.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }
}
