/*
 * Shows the loading progress layout in an AppCompat dialog with the common_dialog style; the
 * content is set at construction, so callers only need to show it.
 */
package com.briteria.financial.widget;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;

import com.briteria.financial.R;

/**
 * 自定义ProgrssDialog弹出框
 */
public class CustomProgressDialog extends AppCompatDialog {
    /**
     * 自定义内容view的DialogView
     *
     * @param ctx
     */
    public CustomProgressDialog(Context ctx) {
        super(ctx, R.style.common_dialog);
        setContentView(R.layout.layout_progressbar_loading);
    }
}
