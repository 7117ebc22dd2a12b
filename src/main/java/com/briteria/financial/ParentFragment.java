/*
 * Fragment counterpart of ParentActivity. onAttach stores the host context and activity for
 * subclasses, and loading and destroyDialog manage one lazily created progress dialog tied to the
 * host activity. onDestroyView dismisses the dialog, so no dialog stays on screen after the
 * fragment's view is torn down.
 */
package com.briteria.financial;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.briteria.financial.widget.CustomProgressDialog;
import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * Base of the app's fragments: lifecycle-bound Rx, the host as mContext/mActivity, a click hook
 * and the loading dialog.
 */
public class ParentFragment extends RxFragment implements View.OnClickListener {
    public Context mContext;
    public Activity mActivity;
    private CustomProgressDialog progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // getActivity is already non-null here because super.onAttach has attached the fragment.
        mActivity = getActivity();
    }

    @Override
    public void onClick(View v) {
    }

    public void loading(String message) {
        if (progressDialog == null) {
            // Uses mActivity, so loading may only be called after onAttach.
            progressDialog = new CustomProgressDialog(mActivity);
        }
        progressDialog.show();
    }

    public void destroyDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        destroyDialog();
        super.onDestroyView();
    }
}
