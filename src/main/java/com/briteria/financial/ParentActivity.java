/*
 * Common base for the app's screens. onCreate sets the public context and activity fields to the
 * activity itself so subclasses and helpers can pass them on. onClick is an empty hook that
 * subclasses override. showProgress lazily creates one loading dialog and hideLoading dismisses
 * it; onDestroy also calls hideLoading, so the dialog does not outlive the window.
 */
package com.briteria.financial;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.briteria.financial.widget.CustomProgressDialog;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * Base of the app's screens: lifecycle-bound Rx (bindToLifecycle), the context fields the helpers
 * read, a click hook and the loading dialog.
 */
public class ParentActivity extends RxAppCompatActivity implements View.OnClickListener {
    public Context context;
    public Activity activity;
    private CustomProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * The dialog is created once and reused. It is not shown while the activity is finishing,
     * since showing a dialog over a closing window can fail.
     */
    public void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(this);
        }
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses before super.onDestroy so a dialog that is still visible does not leak its
        // window.
        hideLoading();
        super.onDestroy();
    }
}
