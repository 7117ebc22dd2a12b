/*
 * Adapter for coupons that creates a CouponHolder per row; its constructor passes null to the base
 * class instead of a Context.
 */
package com.briteria.financial.adapter;

import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.briteria.financial.net.response.CouponResponse;

/**
 * 优惠劵适配器
 */
public class CouponAdapter extends RecyclerArrayAdapter<CouponResponse> {

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponHolder(this, parent);
    }

    public CouponAdapter() {
        super(null);

    }
}
