package com.briteria.financial.util;

import android.app.Dialog;
import android.content.DialogInterface;

import java.lang.reflect.Field;

/**
 * Keeps an AlertDialog open after a button press: with Dialog.mShowing false the dismiss that
 * follows the click is skipped; setting it back to true lets the dialog close again.
 */
public class DialogUtil {

    public static void setDialogShowing(DialogInterface dialog, boolean showing) {
        try {
            // mShowing is a private field of Dialog. If it cannot be found or set, the error is
            // only logged and the dialog behaves as usual.
            Field field = Dialog.class.getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, showing);
        } catch (Exception e) {
            Logger.logError("setDialogShowing", e);
        }
    }
}
