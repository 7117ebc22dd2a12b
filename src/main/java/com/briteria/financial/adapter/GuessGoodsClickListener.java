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
        // 268435456 is FLAG_ACTIVITY_NEW_TASK, which lets the start succeed even when the
        // adapter's context is not an Activity.
        goodsDetailIntent.setFlags(268435456);
        goodsDetailIntent.putExtra("goodsResponse", this.goodsResponse);
        // The intent is built from the adapter's context but started from the clicked view's
        // context.
        view.getContext().startActivity(goodsDetailIntent);
    }
}
