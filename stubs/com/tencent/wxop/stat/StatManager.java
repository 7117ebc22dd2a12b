// Stand-in for the Tencent MTA analytics SDK: the analytics singleton. Nothing is sent anywhere.
package com.tencent.wxop.stat;

import android.content.Context;

import com.tencent.wxop.stat.common.StatUserInfo;

public final class StatManager {

    private static StatManager instance;

    private StatManager() {
    }

    public static synchronized StatManager getInstance(Context context) {
        if (instance == null) {
            instance = new StatManager();
        }
        return instance;
    }

    /** The local user: uid is the local mid, no MAC address, user type 0. Null without a context. */
    public StatUserInfo getUserInfo(Context context) {
        if (context == null) {
            return null;
        }
        return new StatUserInfo(StatDeviceInfo.getLocalMid(context), null, 0);
    }
}
