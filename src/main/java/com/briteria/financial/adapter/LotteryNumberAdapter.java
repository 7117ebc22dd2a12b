/*
 * Shows a list of lottery-number strings, one per grid cell. The shared ViewHolder helper supplies
 * the cell layout, and the string is written into its text view.
 */
package com.briteria.financial.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briteria.financial.R;

import java.util.List;

public class LotteryNumberAdapter extends ViewHolderAdapter<String> {

    public LotteryNumberAdapter(Context context, List<String> items) {
        super(context, items);
    }

    @Override
    public ViewHolder getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getHolder(context, convertView, parent, R.layout.item_lottery_number_gv);
        // Each string is shown exactly as stored, with no formatting or splitting.
        String lottery = items.get(position);
        ((TextView)holder.findView(R.id.tv_lottery_number)).setText(lottery);
        return holder;
    }
}
