/*
 * Receives the result of placing an order and routes it by pay mode. A successful points order
 * refreshes the user, deletes each purchased goods id from the local database, opens
 * PayResultActivity with the trade list and closes the payment screen. A successful order in the
 * other mode stores the trade list, registers PayBackReceiver for the plugin's result broadcasts
 * and starts the payment plugin with the returned token. A failed order or a network error is
 * shown as a toast, and both a response and an error re-enable the pay button.
 */
package com.briteria.financial.activity.shoppingcart;

import android.content.Intent;
import android.content.IntentFilter;

import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;
import com.briteria.financial.R;
import com.briteria.financial.database.DatabaseManager;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.net.response.TradeListInfo;
import com.briteria.financial.net.response.TradeResponse;
import com.briteria.financial.sync.UserManager;
import com.briteria.financial.util.Logger;
import com.briteria.financial.util.ToastUtil;

import java.util.List;

import rx.Observer;

/**
 * 订单观察者
 */
class PayOrderObserver implements Observer<Response<TradeListInfo>> {
    final PaymentActivity activity;

    PayOrderObserver(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onOrderResponse(Response<TradeListInfo> response) {
        // Re-enabled before branching, so the user can press pay again after a failed order.
        activity.btn_pay.setEnabled(true);

        if (response.isSuccess()) { //若下单成功
            if (activity.rg_pay_mode.getCheckedRadioButtonId() == R.id.rb_point) {//支付类型为积分
                UserManager.getInstance().updateUser();
                TradeListInfo tradeListInfo = response.getData();

                List<TradeResponse> tradeResponseList = tradeListInfo.getDetailInfos();
                // Each goods id in the detail list is deleted from DatabaseManager's store; an
                // empty list deletes nothing.
                for (TradeResponse tradeResponse : tradeResponseList) {
                    DatabaseManager.getInstance(activity.context).delete(
                            tradeResponse.getGoodsId());
                }

                //转到 交易结果Activity
                Intent intent = new Intent(activity.context, PayResultActivity.class);
                intent.putExtra("tradeListInfo", tradeListInfo);
                activity.startActivity(intent);

                // finish() comes after startActivity, so the result screen takes the place of the
                // payment screen.
                activity.finish(); //关闭自己
            } else { //支付类型为人民币
                // Unlike the points path, this one neither deletes goods nor finishes the activity
                // at this point.
                activity.tradeListInfo = response.getData();

                // The receiver must be registered before the plugin starts, or a pay_success,
                // pay_failed or pay_cancel broadcast could be missed. An earlier attempt's goes first.
                if (activity.payBackReceiver != null) {
                    activity.unregisterReceiver(activity.payBackReceiver);
                }
                activity.payBackReceiver = new PaymentActivity.PayBackReceiver(activity);
                IntentFilter filter = new IntentFilter();
                filter.addAction("pay_success");
                filter.addAction("pay_failed");
                filter.addAction("pay_cancel");
                activity.registerReceiver(activity.payBackReceiver, filter);

                RequestMsg msg = new RequestMsg();
                // The plugin request carries the token id returned with the order, the
                // MainApplication app trade type and an app id.
                msg.setTokenId(response.getTokenID());//设置token_id
                msg.setTradeType(MainApplication.WX_APP_TYPE);
                msg.setAppId("YOUR_WX_APP_ID");
                PayPlugin.unifiedAppPay(activity, msg);
            }
        } else {
            ToastUtil.show(activity.context, "下单失败：" + response.getRetmsg());
        }
    }

    @Override
    public void onCompleted() {
        Logger.logDebug("Retrofit call 1 completed");
        activity.hideLoading();
    }

    /**
     * RxJava ends a stream with either onCompleted or onError, not both, so each of them hides the
     * loading indicator itself.
     */
    @Override
    public void onError(Throwable e) {
        Logger.logError("woops we got an error while getting the list of OrderingResponse", e);
        activity.hideLoading();
        activity.btn_pay.setEnabled(true);
        ToastUtil.show(activity.context, "网络加载错误：" + e.toString());
    }

    @Override
    public void onNext(Response<TradeListInfo> tradeResponseResponse) {
        // Every emitted response goes through onOrderResponse, which is also public for direct
        // calls.
        onOrderResponse(tradeResponseResponse);
    }
}
