/*
 * Reuses PayPwdSettingFragment's pay password form and its checks, shows the old password field,
 * and sends a modify request. The request carries the uid, the encoded old password and the new
 * password, which the base has already encoded.
 */
package com.briteria.financial.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briteria.financial.net.response.Response;
import com.briteria.financial.user.UserManager;
import com.briteria.financial.util.PasswordEncoder;

import rx.Observable;

/**
 * 修改支付密码: the old pay password and the new one, both sent encoded.
 */
public class PayPwdChangeFragment extends PayPwdSettingFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // et_old_pwd is filled by super.onCreateView, so it can only be made visible after that
        // call returns.
        et_old_pwd.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    Observable<Response> request(String pwd) {
        // Only the old password is encoded here; pwd arrives already encoded from the base
        // onClick.
        return mRequestService.modifyPayPassword(UserManager.getInstance().getUserInfo().uid,
                PasswordEncoder.encode(et_old_pwd.getText().toString()), pwd);
    }
}
