/*
 * Lists trade records, one PointRecordHolder per row. The list library hands each row's item to
 * setData, which casts it and calls bind. bind fills three things: a signed amount, a trimmed
 * remark and a formatted modify time. It uses formatAmount to drop the trailing ".0" from whole
 * amounts.
 */
package com.briteria.financial.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.briteria.financial.R;
import com.briteria.financial.net.response.TradeListInfo;
import com.briteria.financial.util.DateFormatter;

public class CreditRecordAdapter extends RecyclerArrayAdapter<TradeListInfo> {

    public CreditRecordAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PointRecordHolder(parent);
    }

    public class PointRecordHolder extends BaseViewHolder {

        TextView describeView;

        TextView timeView;

        TextView pointView;

        public PointRecordHolder(ViewGroup parent) {
            super(parent, R.layout.item_point_record_lv);
            describeView = (TextView) $(R.id.tv_describe);
            timeView = (TextView) $(R.id.tv_time);
            pointView = (TextView) $(R.id.tv_point);
        }

        public void bind(TradeListInfo tradeListInfo) {
            // The sign defaults to "+", so list types 2, 3 and any value outside 1 to 5 show a
            // plus; only 1, 4 and 5 switch it to minus.
            String addFlagStr = "+";
            switch (tradeListInfo.getListType()){
                case 1:
                    addFlagStr = "-";
                    break;
                case 2:
                    addFlagStr = "+";
                    break;
                case 3:
                    addFlagStr = "+";
                    break;
                case  4:
                    addFlagStr = "-";
                    break;
                case  5:
                    addFlagStr = "-";
                    break;
            }
            // A list type 4 item with amount 12.0 shows "-12", and type 2 with 3.5 shows "+3.5".
            pointView.setText(addFlagStr+formatAmount(tradeListInfo.getTradeAmount().doubleValue()));
            String desc = tradeListInfo.getMark();
            // show the remark up to "[", or the whole remark when that fails
            try {
                // indexOf gives -1 when there is no bracket, and substring(0, -1) then throws into
                // the catch; "Bonus[42]" shows "Bonus", and a bracket at position 0 shows empty
                // text.
                int index= desc.indexOf("[");
                describeView.setText(desc.substring(0, index));
            }catch (Exception e){
                describeView.setText(desc);
            }

            timeView.setText(DateFormatter.format(tradeListInfo.getModifyTime()));
        }

        @Override
        public void setData(Object data) {
            bind((TradeListInfo)data);
        }
    }

    /**
     * Amounts with no fractional part go through a long cast so the ".0" from
     * String.valueOf(double) is not printed; 5.0 gives "5" while 5.25 stays "5.25".
     */
    public static String formatAmount(double amount) {

        if (amount % 1 == 0) {

            return String.valueOf((long)amount);
        }
        return String.valueOf(amount);
    }
}
