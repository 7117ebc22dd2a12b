/*
 * Recomputes the payment summary whenever the pay mode radio group changes. It uses the same
 * formulas as CouponSelectionListener but without that class's "初始数据" check, so
 * activity.selectedCoupon must already be set. Points mode shows balance minus the coupon's equal
 * credit, and the other mode shows a yuan figure.
 */
package com.briteria.financial.activity.shoppingcart;

import com.briteria.financial.R;
import com.briteria.financial.user.UserManager;
import com.briteria.financial.widget.NestRadioGroup;
import com.briteria.financial.widget.NestRadioGroupCheckListener;

import java.math.BigDecimal;

/**
 * 支付方式改变监听器
 */
class PayModeChangeListener implements NestRadioGroupCheckListener {
    final PaymentActivity activity;

    PayModeChangeListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(NestRadioGroup radioGroup, int id) {
        if (radioGroup.getCheckedRadioButtonId() == R.id.rb_point) { //若选中积分
            activity.tv_total_price.setText(
                    new BigDecimal(activity.balance)
                            .subtract(activity.selectedCoupon.getEqualCredit())
                            .longValue() + "");
            activity.tv_unit.setText("积分");
            activity.tv_hb_desc.setText(activity.selectedCoupon.getEqualCredit().longValue() + "积分");
        } else { //若选中人民币支付
            // Example: balance 300, par value 50 and rmbJifenRate 0.01 give 250 × 0.01 = "2.50"
            // with unit 元, and the coupon line reads 50 / 100 = "0.50元".
            activity.tv_total_price.setText(String.format("%.2f", new BigDecimal(activity.balance)
                    .subtract(activity.selectedCoupon.getParValue())
                    .doubleValue() * UserManager.getInstance().getUserInfo().rmbJifenRate.doubleValue()));
            activity.tv_unit.setText("元");
            activity.tv_hb_desc.setText(String.format("%.2f",
                    activity.selectedCoupon.getParValue().doubleValue() / 100.0)
                    + "元");
        }
    }
}
