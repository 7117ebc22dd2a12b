// Stand-in for the Tencent MTA analytics SDK: the analytics singleton. Nothing is sent anywhere;
// recorded events are kept as JSON strings in an in-memory list.
package com.tencent.wxop.stat;

import android.content.Context;

import com.tencent.wxop.stat.common.StatUserInfo;
import com.tencent.wxop.stat.common.StatUtils;
import com.tencent.wxop.stat.event.StatEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StatManager {

    private static final String KEY_USER_TYPE = "user_type";

    private static StatManager instance;

    private final List<String> events = new ArrayList<String>();

    private StatManager() {
    }

    public static synchronized StatManager getInstance(Context context) {
        if (instance == null) {
            instance = new StatManager();
        }
        return instance;
    }

    /**
     * The local user: uid is the local mid, no MAC address, and user type from the stat
     * preferences ("user_type", default 0). Null without a context.
     */
    public StatUserInfo getUserInfo(Context context) {
        if (context == null) {
            return null;
        }
        int userType = StatUtils.prefs(context).getInt(KEY_USER_TYPE, 0);
        return new StatUserInfo(StatDeviceInfo.getLocalMid(context), null, userType);
    }

    /** Keeps the event's JSON form in the local list. */
    public void recordEvent(StatEvent event) {
        if (event == null) {
            return;
        }
        String json = event.toJsonString();
        synchronized (events) {
            events.add(json);
        }
    }

    /** The JSON of every recorded event, oldest first (a copy). */
    public List<String> getRecordedEvents() {
        synchronized (events) {
            return Collections.unmodifiableList(new ArrayList<String>(events));
        }
    }
}
