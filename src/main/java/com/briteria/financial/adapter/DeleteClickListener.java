/*
 * Handles a row's delete button. It opens a styled confirmation dialog whose positive button
 * triggers ConfirmDeleteListener and whose negative button triggers CancelDeleteListener. Both get
 * this listener, so they can read the adapter, address and position it holds.
 */
package com.briteria.financial.adapter;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.briteria.financial.R;
import com.briteria.financial.net.response.DeliveryAddressResponse;

class DeleteClickListener implements View.OnClickListener{
    final DeliveryAddressAdapter adapter;
    final DeliveryAddressResponse address;
    /**
     * This is the row index at bind time; the confirm listener passes it on to
     * DeliveryAddressAdapter.deleteAddress.
     */
    final int position;
    DeleteClickListener(DeliveryAddressAdapter adapter, DeliveryAddressResponse address, int position){
        this.adapter = adapter;
        this.address = address;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context, R.style.MyAlertDialogStyle);
        builder.setMessage("确定删除该地址？");
        builder.setPositiveButton("确定", new ConfirmDeleteListener(this));
        builder.setNegativeButton("取消", new CancelDeleteListener(this));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

}
