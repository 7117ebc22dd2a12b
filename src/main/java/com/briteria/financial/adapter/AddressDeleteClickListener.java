/*
 * Handles a tap on an address row's delete control by showing a confirm dialog in the app's dialog
 * style. The dialog's two button listeners each keep this object, so they can reach its holder and
 * address.
 */
package com.briteria.financial.adapter;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.briteria.financial.R;
import com.briteria.financial.net.response.DeliveryAddressResponse;

class AddressDeleteClickListener implements View.OnClickListener{

    final AddressHolder holder;
    final DeliveryAddressResponse response;

    AddressDeleteClickListener(AddressHolder holder, DeliveryAddressResponse response) {
        this.holder = holder;
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        // 弹出删除提示框
        AlertDialog.Builder builder = new AlertDialog.Builder(holder.getContext(), R.style.MyAlertDialogStyle);
        builder.setMessage("确定删除该地址？");
        builder.setPositiveButton("确定", new DeleteConfirmListener(this));
        builder.setNegativeButton("取消", new DeleteCancelListener(this));
        // The delete itself only runs later, from the confirm button's listener.
        builder.create().show();
    }
}
