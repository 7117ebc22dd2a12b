/*
 * Recomputes the total, the unit label and the coupon discount text whenever the pay mode changes.
 * It reads tradeBalance and selectedCoupon from the activity, so a coupon must already be set, as
 * showGoodsInfo ensures.
 */
package com.briteria.financial.activity.exchange;

import com.briteria.financial.R;
import com.briteria.financial.widget.NestRadioGroup;
import com.briteria.financial.widget.NestRadioGroupCheckListener;

import java.math.BigDecimal;

class PayModeChangeListener implements NestRadioGroupCheckListener {
  public PayModeChangeListener(PaymentExchangeActivity activity) {
    this.activity = activity;
  }

  final PaymentExchangeActivity activity;

  /***
   * 切换支付方式
   */
  @Override
  public void onCheckedChanged(NestRadioGroup group, int checkedId) {
    if (group.getCheckedRadioButtonId() == R.id.rb_point) {
      // In points mode the discount is equalCredit and no scaling applies.
      activity.tv_total_price.setText("" + new BigDecimal(activity.tradeBalance).subtract(activity.selectedCoupon.getEqualCredit()));
      activity.tv_unit.setText("积分");
      activity.tv_hb_desc.setText(activity.selectedCoupon.getEqualCredit() + "积分");
    } else {
      // In cash mode parValue is subtracted, truncated to a long and divided by 100. For example,
      // tradeBalance 2000 with parValue 300 shows 17.0.
      activity.tv_total_price.setText("" + new BigDecimal(activity.tradeBalance).subtract(activity.selectedCoupon.getParValue()).longValue() / 100d);
      activity.tv_unit.setText("元");
      activity.tv_hb_desc.setText(activity.selectedCoupon.getParValue().longValue() / 100d + "元");
    }
  }
}
