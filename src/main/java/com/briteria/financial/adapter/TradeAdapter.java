/*
 * Binds each trade to its row: goods name, period, number of entries and the first lottery number.
 * It also wires a button that opens the snatch-info screen for that trade.
 */
package com.briteria.financial.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.briteria.financial.R;
import com.briteria.financial.net.response.TradeResponse;

import java.util.List;

public class TradeAdapter extends ViewHolderAdapter<TradeResponse> {

    public TradeAdapter(Context context, List<TradeResponse> items) {
        super(context, items);
    }

    @Override
    public ViewHolder getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getHolder(context, convertView, parent, R.layout.item_pay_result_lv);
        TextView title = (TextView) holder.findView(R.id.tv_title);
        TextView count = (TextView) holder.findView(R.id.tv_count);
        TextView luckNumber = (TextView) holder.findView(R.id.tv_luck_number);
        TextView period = (TextView) holder.findView(R.id.tv_period);
        Button look = (Button) holder.findView(R.id.btn_more);
        final TradeResponse tradeResponse = items.get(position);
        title.setText(tradeResponse.getGoodsName());
        period.setText("商品期号：" + tradeResponse.getPeriod());
        count.setText(tradeResponse.getCrowdfundingTimes() + "人次");

        try {
            // The lottery numbers are joined by '|', and only the first is shown. A null string
            // throws and is caught, so the label keeps whatever text the reused row held before.
            luckNumber.setText("夺宝号码：" + tradeResponse.getLotteryNumbers().split("\\|")[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A new listener is set on every bind, so a recycled button opens the trade now at this
        // position, not the one it showed earlier.
        look.setOnClickListener(new SnatchInfoClickListener(this, tradeResponse));

        return holder;
    }

}
