/*
 * Opens the goods detail screen for the tapped goods, passing the goods response under the
 * "goodsResponse" extra.
 */
package com.briteria.financial.adapter;

import android.content.Intent;
import android.view.View;

import com.briteria.financial.activity.home.GoodsDetailsActivity;
import com.briteria.financial.net.response.GoodsResponse;

class GuessGoodsClickListener implements View.OnClickListener {
    final GuessAdapter adapter;
    final GoodsResponse goodsResponse;

    GuessGoodsClickListener(GuessAdapter adapter, GoodsResponse goodsResponse) {
        this.adapter = adapter;
        this.goodsResponse = goodsResponse;
    }

    @Override
    public void onClick(View view) {
        Intent goodsDetailIntent = new Intent(this.adapter.context, GoodsDetailsActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the adapter's context is not an
        // Activity.
        goodsDetailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        goodsDetailIntent.putExtra("goodsResponse", this.goodsResponse);
        // The intent is built with the adapter's context but started through the tapped view's own
        // context; the new-task flag set above stays on the intent either way.
        view.getContext().startActivity(goodsDetailIntent);
    }
}
