/*
 * Adapter for purchase records that creates a MyBuyHolder for every row.
 */
package com.briteria.financial.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.briteria.financial.net.response.ExchangeOrderViewMD;

/**
 * 购买记录适配器
 */
public class BuyRecordAdapter extends RecyclerArrayAdapter<ExchangeOrderViewMD> {


    public BuyRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyBuyHolder(this, parent);
    }

    /**
     * The base type is returned unchanged, and OnCreateViewHolder ignores viewType, so every row
     * uses the same holder layout.
     */
    @Override
    public int getViewType(int position) {
        return super.getViewType(position);
    }
}
