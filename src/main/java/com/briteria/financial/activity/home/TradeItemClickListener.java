/*
 * Opens a buyer's profile when a row of the trade list is tapped. The row's TradeResponse is taken
 * from the adapter by position. UserDataActivity gets the uid, the avatar and a display name,
 * which is the nickname, or the user name when the nickname is null or empty.
 */
package com.briteria.financial.activity.home;

import android.content.Intent;
import android.text.TextUtils;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.briteria.financial.net.response.TradeResponse;

class TradeItemClickListener implements RecyclerArrayAdapter.OnItemClickListener {
    final GoodsDetailsActivity activity;

    TradeItemClickListener(GoodsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        TradeResponse data = activity.tradeUserAdapter.getItem(position);
        Intent details = new Intent(activity.context, UserDataActivity.class);
        details.putExtra("name", TextUtils.isEmpty(data.getNickname()) ? data.getUserName() : data.getNickname());
        details.putExtra("uid", data.getUid());
        details.putExtra("headSculpture", data.getHeadSculpture());
        activity.startActivity(details);
    }
}
