/*
 * Handles the result of an unbind request made for PaymentActivity.PayBackReceiver and reaches the
 * activity through that receiver. On success it only passes a message to ToastUtil.hide. A failed
 * response or an error also reloads the coupons for the activity's cartKey.
 */
package com.briteria.financial.activity.shoppingcart;

import com.briteria.financial.net.response.Response;
import com.briteria.financial.util.Logger;
import com.briteria.financial.util.ToastUtil;

import rx.Observer;

/**
 * 解绑观察者
 */
class UnbindObserver implements Observer<Response> {
    final PaymentActivity.PayBackReceiver receiver;

    UnbindObserver(PaymentActivity.PayBackReceiver receiver) {
        this.receiver = receiver;
    }

    public void onUnbindResponse(Response response) {
        if (response.isSuccess()) { //若解绑成功
            ToastUtil.hide(receiver.activity.context, "解绑成功");
        } else {
            ToastUtil.hide(receiver.activity.context, "解绑失败咯！！！");
            receiver.activity.loadCoupons(receiver.activity.cartKey);
        }
    }

    @Override
    public void onCompleted() {
        // onCompleted only logs; the coupon reload happens on the two failure paths alone.
        Logger.logDebug("onCompleted()");
    }

    @Override
    public void onError(Throwable e) {
        Logger.logError("unknow error: ", e);
        receiver.activity.loadCoupons(receiver.activity.cartKey);
    }

    @Override
    public void onNext(Response response) {
        onUnbindResponse(response);
    }
}
