// Stand-in for the Tencent MID (device id) SDK: checks whether a device id is usable.
package com.tencent.mid.util;

public final class MidUtil {

    private MidUtil() {
    }

    /** A mid is valid when it is not null, not blank and not the placeholder "0". */
    public static boolean isMidValid(String mid) {
        if (mid == null) {
            return false;
        }
        String trimmed = mid.trim();
        return trimmed.length() > 0 && !"0".equals(trimmed);
    }
}
