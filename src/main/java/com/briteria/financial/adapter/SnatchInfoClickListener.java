/*
 * Opens the snatch-info screen for a trade row. It passes a GoodsResponse built from the trade's
 * goods id, goods name and period under the "GoodsResponse" extra.
 */
package com.briteria.financial.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.briteria.financial.activity.home.SnatchInfoActivity;
import com.briteria.financial.net.response.GoodsResponse;
import com.briteria.financial.net.response.TradeResponse;

class SnatchInfoClickListener implements View.OnClickListener {
    final TradeAdapter adapter;
    final TradeResponse trade;
    
    SnatchInfoClickListener(TradeAdapter adapter, TradeResponse trade) {
        this.adapter = adapter;
        this.trade = trade;
    }

    @Override
    public void onClick(View view) {
        Intent snatchInfoIntent = new Intent(this.adapter.context, SnatchInfoActivity.class);
        snatchInfoIntent.putExtra("GoodsResponse", new GoodsResponse(this.trade.getGoodsId(), this.trade.getGoodsName(), this.trade.getPeriod()));
        // The adapter's context is cast to Activity, so the adapter must be created with an
        // Activity context or a tap throws.
        ActivityCompat.startActivity((Activity)this.adapter.context, snatchInfoIntent, null);
    }
}
