/*
 * Applies the coupon chosen in the popup. It stores the coupon and its id on the activity, then
 * recomputes the total, the unit and the discount text for the pay mode that is currently checked.
 * The list it holds is the same list the popup's adapter shows, so popup positions index it
 * directly.
 */
package com.briteria.financial.activity.exchange;

import com.briteria.financial.R;
import com.briteria.financial.net.response.CouponResponse;
import com.briteria.financial.util.Logger;
import com.briteria.financial.widget.ListPopupCallback;

import java.math.BigDecimal;
import java.util.List;

class CouponSelectListener implements ListPopupCallback {
  public CouponSelectListener(PaymentExchangeActivity activity, List couponItemResponseList) {
    this.activity = activity;
    coupons = couponItemResponseList;
  }

  final PaymentExchangeActivity activity;
  final List coupons;

  @Override
  public void onDismissed() {
    // Closing the popup only dismisses it; the previous selection stays in place.
    activity.couponDialog.dismiss();
  }

  @Override
  public void onItemSelected(int position) {
    activity.selectedCoupon = (CouponResponse) coupons.get(position);
    activity.couponId = activity.selectedCoupon.getCouponId();
    if (activity.rg_pay_mode.getCheckedRadioButtonId() == R.id.rb_point) {
      // The texts are left unchanged when the selected entry's subject equals the literal that
      // showGoodsInfo passes to its default coupon.
      if (!"初始数据".equals(activity.selectedCoupon.getSubject())) {
        // Points mode subtracts equalCredit from tradeBalance. For example, 1500 minus 200 shows
        // "1300" with the points unit.
        activity.tv_total_price.setText("" + new BigDecimal(activity.tradeBalance).subtract(activity.selectedCoupon.getEqualCredit()));
        activity.tv_unit.setText("积分");
        activity.tv_hb_desc.setText(activity.selectedCoupon.getEqualCredit() + "积分");
      }
    } else {
      if (!"初始数据".equals(activity.selectedCoupon.getSubject())) {
        try {
          // Cash mode subtracts parValue, truncates with longValue and divides by 100. For
          // example, 1500 minus 500 gives 1000, which shows as 10.0.
          activity.tv_total_price.setText("" +
                                              new BigDecimal(activity.tradeBalance).subtract(activity.selectedCoupon.getParValue()).longValue() / 100d
          );
          activity.tv_unit.setText("元");
          activity.tv_hb_desc.setText(activity.selectedCoupon.getParValue().longValue() / 100d + "元");
        } catch (Exception e) {
          // An exception from a null value here is logged, and the texts keep their previous
          // state.
          Logger.logError("parmas is null", e);
        }
      }
    }
  }
}
