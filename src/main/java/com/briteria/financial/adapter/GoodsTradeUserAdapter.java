/*
 * Shows the users who took part in a trade item, one GoodsTradeUserHolder per row. setData casts
 * each item to TradeResponse, and bind fills the avatar, display name, formatted time and a
 * participation line. getViewType only defers to the base class, so every row uses the same
 * holder.
 */
package com.briteria.financial.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.briteria.financial.R;
import com.briteria.financial.net.response.TradeResponse;
import com.briteria.financial.util.AppUtils;
import com.briteria.financial.util.DateFormatter;
import com.briteria.financial.util.ImageLoader;

public class GoodsTradeUserAdapter extends RecyclerArrayAdapter<TradeResponse> {

    public GoodsTradeUserAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsTradeUserHolder(parent);
    }

    @Override
    public int getViewType(int position) {
        return super.getViewType(position);
    }

    public class GoodsTradeUserHolder extends BaseViewHolder {

        ImageView headerView;
        TextView nameView;
        TextView timeView;
        TextView descriptionView;

        public GoodsTradeUserHolder(ViewGroup parent) {
            super(parent, R.layout.item_trade_lv);
            headerView = (ImageView) $(R.id.iv_header);
            nameView = (TextView) $(R.id.tv_name);
            timeView = (TextView) $(R.id.tv_time);
            descriptionView = (TextView) $(R.id.tv_description);
        }

        public void bind(TradeResponse tradeResponse) {
            ImageLoader.loadCircleImage(getContext(), headerView, tradeResponse.getHeadSculpture());
            // Falls back to the user name when the nickname is null or empty.
            nameView.setText(TextUtils.isEmpty(tradeResponse.getNickname()) ? tradeResponse.getUserName() : tradeResponse.getNickname());
            timeView.setText(DateFormatter.formatTradeTime(tradeResponse.getCrowdfundingTime()));
            // The last two arguments bracket just the count. The first is 3, the length of the
            // three-character prefix. The second is that prefix length plus the count's digits, so
            // 12 times gives 3 and 5 around "12".
            AppUtils.getInstance().setColoredText("参与了" + tradeResponse.getCrowdfundingTimes() + "人次" +
                    "   （IP：" + tradeResponse.getOrderIp() + "）", descriptionView, getContext().getResources().getColor(R.color.main_blue_color), 3, ("参与了" + tradeResponse.getCrowdfundingTimes()).length());
        }

        @Override
        public void setData(Object data) {
            bind((TradeResponse) data);
        }
    }
}
