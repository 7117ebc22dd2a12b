/*
 * Null-or-empty check for strings, delegating to Android's TextUtils.
 */
package com.briteria.financial.util;

import android.text.TextUtils;

/**
 * String checks.
 */
public class StringUtils {

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }
}
