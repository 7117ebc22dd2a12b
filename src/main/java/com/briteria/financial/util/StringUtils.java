package com.briteria.financial.util;

import android.text.TextUtils;

/**
 * String checks and the MD5 digest used for passwords.
 */
public class StringUtils {

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * MD5 as lower-case hex, the same encoding PasswordEncoder gives.
     */
    public static String getMD5(String text) {
        return PasswordEncoder.encode(text);
    }
}
