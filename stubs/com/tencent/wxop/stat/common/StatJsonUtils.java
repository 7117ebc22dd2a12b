// Stand-in for the Tencent MTA analytics SDK: JSON helper for event fields.
package com.tencent.wxop.stat.common;

import org.json.JSONException;
import org.json.JSONObject;

public final class StatJsonUtils {

    private StatJsonUtils() {
    }

    /** Puts the value only when it is a non-blank string; otherwise leaves the key out. */
    public static void putString(JSONObject json, String key, String value) throws JSONException {
        if (StatUtils.isStringValid(value)) {
            json.put(key, value);
        }
    }
}
