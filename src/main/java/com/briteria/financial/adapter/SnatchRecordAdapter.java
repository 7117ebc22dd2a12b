/*
 * Lists a user's purchase records, turning each record's draw result, crowdfunding state and
 * delivery address into a view type that selects one of three holders.
 */
package com.briteria.financial.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.briteria.financial.adapter.holder.MyLotteryHolder;
import com.briteria.financial.adapter.holder.SnatchRecordHolder;
import com.briteria.financial.adapter.holder.UnderwayHolder;
import com.briteria.financial.net.response.TradeResponse;

import java.security.InvalidParameterException;

public class SnatchRecordAdapter extends RecyclerArrayAdapter<TradeResponse> {
    public SnatchRecordAdapter(Context context){
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        switch (viewType) {
            // Type 5, types 6 and 7, and types 1 to 4 each go to one of the three holders; any
            // other type, such as 0 or 8, throws InvalidParameterException.
            case 5:
                viewHolder = new SnatchRecordHolder(parent);
                break;
            case 6:
            case 7:
                viewHolder = new MyLotteryHolder(parent);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                viewHolder = new UnderwayHolder(parent);
                break;
            default:
                throw new InvalidParameterException();
        }
        return viewHolder;
    }

    @Override
    public int getViewType(int position) {
        TradeResponse item = getItem(position);

        int type;
        // A won record in state 5 becomes 6 once it has a delivery address and otherwise stays 5,
        // while other won states pass through, so state 7 gives 7. A record that was not won
        // collapses states 5 and above to 5, so state 6 gives 5.
        if (item.getLotteryResult() == 1) {
            switch (item.getCrowdfundingState()) {
                case 5:
                    type = item.getDeliveryAddress() == null ? 5 : 6;
                    break;
                default:
                    type = item.getCrowdfundingState();
                    break;
            }
        } else {
            type = item.getCrowdfundingState() >= 5 ? 5 : item.getCrowdfundingState();
        }
        return type;
    }

}
