/*
 * Shows short messages in one reused Toast with a custom layout, so a new message replaces the
 * text of the current toast instead of queueing another; null or blank text is ignored.
 */
package com.briteria.financial.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.briteria.financial.R;

public class ToastUtil {

    private static Toast toast = null;
    private static TextView toastText;

    public static void show(Context context, String text) {
        if (text != null && !"".equals(text.trim())) {
            // The toast and its TextView are built once, from the first Context passed in, and
            // kept in static fields for every later call.
            if (toast == null) {
                View toastRoot = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
                toast = new Toast(context);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(toastRoot);
                toastText = (TextView) toastRoot.findViewById(R.id.tv_toast);
                toastText.setText(text);
            } else {
                toastText.setText(text);
            }
            toast.show();
        }
    }

    /**
     * Has an empty body, so calling it changes nothing.
     */
    public static void hide(Context context, String text) {
    }
}
