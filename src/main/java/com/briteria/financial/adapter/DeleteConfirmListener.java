/*
 * Confirm button of the delete-address dialog. It sends the current user's uid, the address kid
 * and the row position to the adapter's static deleteAddress. All of these are read through the
 * owning click listener.
 */
package com.briteria.financial.adapter;

import android.content.DialogInterface;

import com.briteria.financial.user.UserManager;

class DeleteConfirmListener implements DialogInterface.OnClickListener{

    final AddressDeleteClickListener owner;

    DeleteConfirmListener(AddressDeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 删除地址的点击事件
        AddressExAdapter.deleteAddress(owner.holder.adapter,
                UserManager.getInstance().getUserInfo().uid, owner.response.getKid(), owner.holder.getAdapterPosition());
    }
}
