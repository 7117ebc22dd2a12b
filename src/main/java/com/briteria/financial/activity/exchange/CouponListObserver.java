/*
 * Receives the coupon list loaded by PaymentExchangeActivity.loadSettle on the main thread. When
 * the list is non-empty it shows the coupon row, puts a zero-value entry at the front, builds the
 * coupon popup and shows the count. Each callback hides the loading indicator, and a network error
 * is also shown as a toast.
 */
package com.briteria.financial.activity.exchange;

import android.view.View;

import com.briteria.financial.net.response.CouponResponse;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.util.Logger;
import com.briteria.financial.util.ToastUtil;

import java.math.BigDecimal;
import java.util.List;

import rx.Observer;

class CouponListObserver implements Observer {
  public CouponListObserver(PaymentExchangeActivity activity) {
    this.activity = activity;
  }

  final PaymentExchangeActivity activity;

  @Override public void onNext(Object response) {
    // The raw Observer type delivers Object, so the item is cast to the response type that
    // getUserCoupons emits.
    handleResponse((Response<List<CouponResponse>>) response);
  }

  public void handleResponse(Response<List<CouponResponse>> response) {
    activity.hideLoading();
    // A response that is not a success changes nothing but the loading state, so the coupon row
    // keeps its current visibility.
    if (response.isSuccess()) {
      List<CouponResponse> couponItemResponseList = response.getData();
      if (couponItemResponseList != null && couponItemResponseList.size() != 0) {
        activity.layout_hb.setVisibility(View.VISIBLE);
        // Index 0 is a zero-value entry for paying without a coupon, so popup position 0 always
        // means no discount.
        couponItemResponseList.add(0, new CouponResponse("不使用红包", new BigDecimal(0), new BigDecimal(0)));
        activity.initCouponDialog(couponItemResponseList);
        try {
          // One is subtracted to leave out the inserted entry. For example, 3 coupons from the
          // server make a list of 4, and the text shows 3.
          activity.tv_hb_count.setText("共" + (couponItemResponseList.size() - 1) + "个可用红包");
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else {
        activity.layout_hb.setVisibility(View.GONE);
      }
    }
  }

      /*
     * (non-Javadoc)
     *
     * @see rx.Observer#onCompleted()
     */
  @Override
  public void onCompleted() {
    // hideLoading also runs in the next callback and the error callback, so the indicator is
    // cleared whichever way the stream ends.
    Logger.logDebug("Retrofit call 1 completed");
    activity.hideLoading();
  }

  /*
   * (non-Javadoc)
   *
   * @see rx.Observer#onError(java.lang.Throwable)
   */
  @Override
  public void onError(Throwable e) {
    Logger.logError("woops we got an error while getting the list of OrderingResponse", e);
    activity.hideLoading();
    // The toast shows the exception's toString together with a fixed prefix.
    ToastUtil.show(activity.context, "网络加载错误：" + e.toString());
  }
}
