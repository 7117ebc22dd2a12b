/*
 * First screen of password recovery: checks the trimmed phone number and, if it is valid, hands it
 * under the key "phone" to a new FillCodeFragment shown by the host ForgetPwdActivity.
 */
package com.briteria.financial.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.briteria.financial.ParentFragment;
import com.briteria.financial.R;
import com.briteria.financial.activity.mine.ForgetPwdActivity;
import com.briteria.financial.util.AppUtils;
import com.briteria.financial.util.ToastUtil;

/**
 * First step of the forgotten login password: the phone number, handed to FillCodeFragment.
 */
public class FillPhoneFragment extends ParentFragment {
    private EditText et_mobile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_fill_phone, container, false);
        et_mobile = (EditText) view.findViewById(R.id.et_mobile);
        view.findViewById(R.id.btn_next).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        String phone = et_mobile.getText().toString().trim();
        // An invalid number only shows a toast and stays on this screen.
        if (!AppUtils.getInstance().isValidPhone(phone)) {
            ToastUtil.show(mContext, "请输入正确的手机号");
            return;
        }
        FillCodeFragment fragment = new FillCodeFragment();
        // The next step reads the number from its arguments; this fragment must be hosted by
        // ForgetPwdActivity, or the cast below throws.
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        fragment.setArguments(bundle);
        ((ForgetPwdActivity) mActivity).showFragment(fragment);
    }
}
