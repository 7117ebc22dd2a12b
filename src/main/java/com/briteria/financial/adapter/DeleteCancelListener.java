/*
 * Cancel button of the delete-address dialog. Its body is empty, so the only effect is that the
 * dialog closes.
 */
package com.briteria.financial.adapter;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener{

    final AddressDeleteClickListener owner;

    DeleteCancelListener(AddressDeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 取消删除地址的点击事件
    }
}
