/*
 * Handles the positive button of the delete confirmation. It deletes the parent listener's address
 * using the signed-in user's uid, the address kid and the row position captured when the row was
 * bound.
 */
package com.briteria.financial.adapter;

import android.content.DialogInterface;

import com.briteria.financial.user.UserManager;

class ConfirmDeleteListener implements DialogInterface.OnClickListener{
    final DeleteClickListener parent;
    ConfirmDeleteListener(DeleteClickListener parent){
        this.parent = parent;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.adapter.deleteAddress(UserManager.getInstance().getUserInfo().uid,
                parent.address.getKid(), parent.position);
    }
}
