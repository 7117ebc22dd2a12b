package com.briteria.financial.fragment;

import com.briteria.financial.database.entity.UserDBInfo;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.user.UserManager;

import rx.Observable;

/**
 * 重置支付密码: a new pay password with the SMS code given to PayPwdFindFragment (argument
 * "verifyCode"), sent by resetPassword with code type 3.
 */
public class PayPwdResetFragment extends PayPwdSettingFragment {
    @Override
    Observable<Response> request(String pwd) {
        UserDBInfo user = UserManager.getInstance().getUserInfo();
        // Code type 3 selects the pay-password reset. The fragment must be created with arguments,
        // because getArguments() is otherwise null.
        return mRequestService.resetPassword(user.uid, user.mobile, 3, getArguments().getString("verifyCode"), pwd);
    }
}
