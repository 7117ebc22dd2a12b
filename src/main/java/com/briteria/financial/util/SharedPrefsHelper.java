/*
 * A singleton over one private SharedPreferences file that stores strings, longs and booleans
 * under transformed keys. Every read, write and removal joins the key with a suffix and passes it
 * through PasswordEncoder.encode, so values can only be found again through this class. Writes use
 * commit, which blocks the caller until the file is written.
 */
package com.briteria.financial.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsHelper {
    private final String prefsName = "shared_pre_data";
    private SharedPreferences prefs = null;

    private static SharedPrefsHelper instance = null;
    private String keySuffix;

    private SharedPrefsHelper(Context context, String keySuffix) {
        this.keySuffix = keySuffix;
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    /**
     * The first Context given fixes the prefs; later calls ignore their argument. The suffix is
     * always empty here, so stored keys differ only by the encoding.
     */
    public static SharedPrefsHelper getInstance(Context context) {
        if(null ==  instance){
            instance =  new SharedPrefsHelper(context, "");
        }
        return instance;
    }

    public String getString(String key) {
        // A missing key reads as the empty string; the two-argument overload lets the caller
        // choose the default.
        return prefs.getString(PasswordEncoder.encode(key+keySuffix), "");
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(PasswordEncoder.encode(key+keySuffix), value).commit();
    }

    public void putString(String key, String str) {
        prefs.edit().putString(PasswordEncoder.encode(key+keySuffix), str).commit();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(PasswordEncoder.encode(key+keySuffix), value).commit();
    }

    /**
     * A missing key reads as 0.
     */
    public long getLong(String key) {
        return prefs.getLong(PasswordEncoder.encode(key+keySuffix), 0);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(PasswordEncoder.encode(key+keySuffix), defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(PasswordEncoder.encode(key+keySuffix), defValue);
    }


    public void remove(String key) {
        prefs.edit().remove(PasswordEncoder.encode(key+keySuffix)).commit();


    }



}
