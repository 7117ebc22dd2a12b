/*
 * Handles the settlement response for ExchangeOrderActivity. On success it opens
 * PaymentExchangeActivity with the goods, address, quantity and settlement figures. On failure it
 * shows the server's message.
 */
package com.briteria.financial.activity.exchange;

import android.content.Intent;

import com.briteria.financial.net.response.Response;
import com.briteria.financial.net.response.SettleResponse;
import com.briteria.financial.util.Logger;
import com.briteria.financial.util.ToastUtil;

import rx.Observer;

class OrderSubscriber implements Observer<Response<SettleResponse>> {

    final ExchangeOrderActivity activity;

    OrderSubscriber(ExchangeOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        Logger.logDebug("Retrofit call 1 completed");
        // hideLoading is called in each callback, including onNext, so the loading indicator is
        // dismissed on every path.
        activity.hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        Logger.logError("woops we got an error while getting the list of SettleResponse", e);
        activity.hideLoading();
        ToastUtil.show(activity.context, "网络加载错误：" + e.toString());
    }

    @Override
    public void onNext(Response<SettleResponse> response) {
        handleSettleResult(response);
    }

    public void handleSettleResult(Response<SettleResponse> response) {
        activity.hideLoading();
        if (response.isSuccess()) {
            Intent paymentIntent = new Intent(activity.context, PaymentExchangeActivity.class);
            paymentIntent.putExtra("goodsName", activity.exchangeGoods.getGoodsName());
            paymentIntent.putExtra("addressId", activity.addressId);
            // Precondition: et_count must hold a parseable integer at this point. The quantity is
            // read from the field, not from the settlement response.
            paymentIntent.putExtra("goodsCount", Integer.parseInt(activity.et_count.getText().toString()));
            paymentIntent.putExtra("tradeAmount", response.getData().getTradeAmount());
            paymentIntent.putExtra("tradeBalance", response.getData().getTradeBalance());
            paymentIntent.putExtra("goodsId", response.getData().getGoodsId());
            // Besides its separate fields, the whole SettleResponse is sent as one extra; putExtra
            // accepts it only as a Parcelable or Serializable.
            paymentIntent.putExtra("SettleResponse", response.getData());
            activity.startActivity(paymentIntent);
        } else {
            // getRetmsg is shown as returned; the toast reads "下单失败:" followed by the server
            // message.
            ToastUtil.show(activity.context, "下单失败:" + response.getRetmsg());
        }
    }
}
