/*
 * Fragment whose only override, onCreateView, returns whatever ParentFragment's onCreateView
 * builds, so its view and behavior come entirely from ParentFragment.
 */
package com.briteria.financial.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briteria.financial.ParentFragment;

public class WithdrawRecordFragment extends ParentFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
