/*
 * Binds one coupon row. It shows the subject as title, the equal credit as a whole number with the
 * 积分 suffix, the condition type name, and the expiry time formatted by DateFormatter.
 */
package com.briteria.financial.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.briteria.financial.R;
import com.briteria.financial.net.response.CouponResponse;
import com.briteria.financial.util.DateFormatter;

public class CouponHolder  extends BaseViewHolder
{

    /**
     * This is the same equal credit that CouponSelectionListener subtracts in points mode, so the
     * row matches the amount taken off the total.
     */
    public void bindCoupon(CouponResponse other)
    {
        titleView.setText(other.getSubject());
        // longValue drops any fraction, so an equal credit of 99.9 shows as "99积分".
        moneyView.setText(other.getEqualCredit().longValue() + "积分");
        instructionsView.setText(other.getCondTypeName());
        timeView.setText(DateFormatter.format(other.getExpiredTime()));
    }

    @Override
    public void setData(Object obj)
    {
        bindCoupon((CouponResponse)obj);
    }

    final CouponAdapter adapter;
    ImageView statusView;
    TextView moneyView;
    TextView instructionsView;
    TextView timeView;
    TextView titleView;

    public CouponHolder(CouponAdapter couponadapter, ViewGroup viewgroup)
    {
        super(viewgroup, R.layout.item_coupon_lv);
        statusView = (ImageView)$(R.id.iv_status);
        moneyView = (TextView)$(R.id.tv_money);
        instructionsView = (TextView)$(R.id.tv_instructions);
        timeView = (TextView)$(R.id.tv_time);
        titleView = (TextView)$(R.id.tv_title);
        adapter = couponadapter;
    }
}
