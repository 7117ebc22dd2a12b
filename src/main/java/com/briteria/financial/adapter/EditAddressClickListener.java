/*
 * Opens the address editor for a row's address. The address is sent as an extra along with a mode
 * flag, and the screen is started for a result.
 */
package com.briteria.financial.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.briteria.financial.activity.mine.AddAddressExActivity;
import com.briteria.financial.net.response.DeliveryAddressResponse;

class EditAddressClickListener implements View.OnClickListener {

    final AddressHolder holder;
    final DeliveryAddressResponse response;

    EditAddressClickListener(AddressHolder holder, DeliveryAddressResponse response) {
        this.holder = holder;
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        // 编辑地址的点击事件
        Intent intent = new Intent(holder.getContext(), AddAddressExActivity.class);
        // The address response goes into the intent as an extra, so it has to be a type that
        // Intent can carry.
        intent.putExtra("addressResponse", response);
        //1表示编辑
        intent.putExtra("addOrnotify", 1);
        ((Activity) holder.getContext()).startActivityForResult(intent, 1);
    }
}
