/*
 * Handles a tap on an exchange item. A logged-in user is sent to the exchange order screen with
 * the tapped goods attached as the "GoodsExchangeResponse" extra; anyone else goes to the login
 * screen.
 */
package com.briteria.financial.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.briteria.financial.user.UserManager;
import com.briteria.financial.activity.exchange.ExchangeOrderActivity;
import com.briteria.financial.activity.mine.LoginActivity;
import com.briteria.financial.net.response.GoodsExchangeResponse;

class ExchangeOrderClickListener implements View.OnClickListener {
    final ExchangeAdapter.ExchangeHolder holder;
    final GoodsExchangeResponse response;

    ExchangeOrderClickListener(ExchangeAdapter.ExchangeHolder holder, GoodsExchangeResponse response) {
        this.holder = holder;
        this.response = response;
    }

    @Override
    public void onClick(View view) {
        // Login is checked at tap time, not when the listener is built, so a user who logs in
        // later reaches the order screen from the same row.
        if (UserManager.getInstance().isLoggedIn()) {
            Intent orderIntent = new Intent(this.holder.getContext(), ExchangeOrderActivity.class);
            orderIntent.putExtra("GoodsExchangeResponse", this.response);
            // Both branches cast the holder's context to Activity, so the holder must sit in an
            // Activity or the tap throws.
            ActivityCompat.startActivity((Activity)this.holder.getContext(), orderIntent, null);
        } else {
            Intent loginIntent = new Intent(this.holder.getContext(), LoginActivity.class);
            ActivityCompat.startActivity((Activity)this.holder.getContext(), loginIntent, null);
        }
    }
}
