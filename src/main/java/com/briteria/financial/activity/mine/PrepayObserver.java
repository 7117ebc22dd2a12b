/*
 * Handles the prepay order response for AddCreditActivity. On success it starts a WeChat app
 * payment through PayPlugin, using the token from the response. The pay button is re-enabled after
 * both a response and an error, so the user can try again.
 */
package com.briteria.financial.activity.mine;

import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.util.Logger;
import com.briteria.financial.util.ToastUtil;

import rx.Observer;

class PrepayObserver implements Observer{

    final AddCreditActivity activity;

    PrepayObserver(AddCreditActivity addCreditActivity) {
        this.activity = addCreditActivity;
    }

    @Override
    public void onNext(Object response) {
        handlePrepayResult((Response) response);
    }

    @Override
    public void onCompleted() {
        Logger.logDebug("Retrofit call 1 completed");
    }

    @Override
    public void onError(Throwable e) {
        Logger.logError("woops we got an error while feedback", e);
        // The button is re-enabled here as well, because onNext does not run when the request
        // fails.
        activity.hideLoading();
        activity.btn_pay.setEnabled(true);
        ToastUtil.show(activity.context, "网络加载错误：" + e.toString());
    }


    public void handlePrepayResult(Response response){
        activity.hideLoading();
        if(response.isSuccess()){
            //调用微信支付
            RequestMsg msg = new RequestMsg();
            // The token returned by the server is what ties this payment request to the order just
            // placed.
            msg.setTokenId(response.getTokenID());
            msg.setTradeType(MainApplication.WX_APP_TYPE);
            msg.setAppId("YOUR_WX_APP_ID");
            PayPlugin.unifiedAppPay(activity, msg);
        }else {
            ToastUtil.show(activity.context, "下单失败："+response.getRetmsg());
        }
        // Re-enabling runs after the payment call returns, whether the order succeeded or not.
        activity.btn_pay.setEnabled(true);
    }

}
