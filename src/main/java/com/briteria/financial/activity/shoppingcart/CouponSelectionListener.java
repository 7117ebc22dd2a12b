/*
 * Reacts to the coupon list popup. Picking an entry stores that coupon on the activity and uses
 * its id as outTradeNo, then rewrites the total, unit and discount labels for whichever pay mode
 * is checked. Dismissing the popup closes the coupon dialog. PayModeChangeListener later
 * recomputes from the same selectedCoupon, and PasswordConfirmListener pays with this outTradeNo.
 */
package com.briteria.financial.activity.shoppingcart;

import com.briteria.financial.R;
import com.briteria.financial.user.UserManager;
import com.briteria.financial.net.response.CouponResponse;
import com.briteria.financial.util.Logger;
import com.briteria.financial.widget.ListPopupCallback;

import java.math.BigDecimal;
import java.util.List;

/**
 * 优惠劵选择监听器
 */
class CouponSelectionListener implements ListPopupCallback {
    final PaymentActivity activity;
    final List<CouponResponse> couponList;

    CouponSelectionListener(PaymentActivity activity, List<CouponResponse> couponList) {
        this.activity = activity;
        this.couponList = couponList;
    }

    @Override
    public void onDismissed() {
        activity.couponDialog.dismiss();
    }

    @Override
    public void onItemSelected(int position) {
        activity.selectedCoupon = couponList.get(position);
        // The coupon id becomes outTradeNo even for the "初始数据" entry, whose labels are then left
        // untouched.
        activity.outTradeNo = activity.selectedCoupon.getCouponId();

        if (activity.rg_pay_mode.getCheckedRadioButtonId() == R.id.rb_point) {
            if (!"初始数据".equals(activity.selectedCoupon.getSubject())) {
                // Points total is balance minus equal credit, truncated by longValue: balance 500
                // and credit 120.5 give 379.5, shown as "379".
                activity.tv_total_price.setText(
                        new BigDecimal(activity.balance)
                                .subtract(activity.selectedCoupon.getEqualCredit())
                                .longValue() + "");
                activity.tv_unit.setText("积分");
                activity.tv_hb_desc.setText(activity.selectedCoupon.getEqualCredit().longValue() + "积分");
            }
        } else {
            if (!"初始数据".equals(activity.selectedCoupon.getSubject())) {
                try {
                    // Total is (balance − par value) × rmbJifenRate to two decimals: 500, 100 and
                    // 0.01 give "4.00", and the line below shows 100 / 100 = "1.00元". Any
                    // exception is logged, and later labels keep their old text.
                    activity.tv_total_price.setText(String.format("%.2f", new BigDecimal(activity.balance)
                            .subtract(activity.selectedCoupon.getParValue())
                            .doubleValue() * UserManager.getInstance().getUserInfo().rmbJifenRate.doubleValue()));
                    activity.tv_unit.setText("元");
                    activity.tv_hb_desc.setText(String.format("%.2f",
                            activity.selectedCoupon.getParValue().doubleValue() / 100.0)
                            + "元");
                } catch (Exception e) {
                    Logger.logError("parmas is null", e);
                }

            }
        }
    }
}
