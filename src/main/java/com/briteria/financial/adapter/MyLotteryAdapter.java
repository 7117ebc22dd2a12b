/*
 * Picks a row layout for each trade from its crowdfunding state. getViewType maps the state to a
 * view type, and OnCreateViewHolder builds a SnatchRecordHolder for 5 or a MyLotteryHolder for 6
 * and 7.
 */
package com.briteria.financial.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.briteria.financial.adapter.holder.MyLotteryHolder;
import com.briteria.financial.adapter.holder.SnatchRecordHolder;
import com.briteria.financial.net.response.TradeResponse;

import java.security.InvalidParameterException;

public class MyLotteryAdapter extends RecyclerArrayAdapter<TradeResponse> {

    public MyLotteryAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<TradeResponse> baseViewHolder;

        switch (viewType) {
            case 5:
                baseViewHolder = new SnatchRecordHolder(parent);
                break;
            case 6:
            case 7:
                baseViewHolder = new MyLotteryHolder(parent);
                break;
            default:
                // Any other type, such as an item whose state is 1 or 8, makes row creation throw.
                throw new InvalidParameterException();
        }
        return baseViewHolder;
    }

    @Override
    public int getViewType(int position) {

        int type;
        // state 5 with a delivery address is shown with the lottery layout
        switch (getItem(position).getCrowdfundingState()) {
            case 5:
                // A state-5 item without a delivery address keeps type 5.
                type = getItem(position).getDeliveryAddress() != null ? 6 : 5;
                break;
            default:
                // Other states pass through unchanged, so a state-7 item gets type 7.
                type = getItem(position).getCrowdfundingState();
                break;
        }
        return type;
    }

}
