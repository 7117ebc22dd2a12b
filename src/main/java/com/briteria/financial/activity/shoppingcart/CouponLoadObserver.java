/*
 * Receives the coupon-list response for PaymentActivity on the main thread and updates the coupon
 * row. On a successful non-empty list it prepends a no-coupon entry, passes the list to
 * showCoupons and shows how many coupons are available. On a successful null or empty list it
 * hides the row. Completion and errors both hide the loading indicator, and errors also show a
 * toast with the exception text.
 */
package com.briteria.financial.activity.shoppingcart;

import android.view.View;

import com.briteria.financial.net.response.CouponResponse;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.util.Logger;
import com.briteria.financial.util.ToastUtil;

import java.math.BigDecimal;
import java.util.List;

import rx.Observer;

class CouponLoadObserver implements Observer {

  final PaymentActivity activity;

  CouponLoadObserver(PaymentActivity activity) {
    this.activity = activity;
  }

  public void handleCoupons(Response<List<CouponResponse>> response) {
    // 更新UI
    if (response.isSuccess()) {
      List<CouponResponse> coupons = response.getData();
      // A failed response leaves the row untouched; the row is hidden only when the response
      // succeeds with a null or empty list.
      if (coupons != null && coupons.size() != 0) {
        activity.layout_hb.setVisibility(View.VISIBLE);
          // The index-0 entry has zero amounts, so choosing it deducts nothing; it is also why the
          // count below subtracts one, e.g. 3 server coupons become a 4-entry list shown as "3".
          coupons.add(0, new CouponResponse("不使用红包", new BigDecimal(0), new BigDecimal(0)));
          activity.showCoupons(coupons);
       try {
              activity.tv_hb_count.setText("共" + (coupons.size() - 1) + "个可用红包");
          } catch(Exception e) {
              e.printStackTrace();
          }
      } else {
        activity.layout_hb.setVisibility(View.GONE);
      }
    }
  }

  @Override public void onCompleted() {
    Logger.logDebug("Retrofit call 1 completed");
    activity.hideLoading();
  }

  @Override public void onError(Throwable e) {
    Logger.logError("woops we got an error while getting the list of OrderingResponse", e);
    activity.hideLoading();
    ToastUtil.show(activity.context, "网络加载错误：" + e.toString());
  }

  @Override public void onNext(Object o) {
    // The observable subscribed in loadCoupons emits this response type; the unchecked cast throws
    // ClassCastException for any object that is not a Response.
    handleCoupons((Response<List<CouponResponse>>) o);
  }
}
