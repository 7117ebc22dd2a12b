/*
 * Handles the negative button of the delete confirmation dialog. It does nothing, so cancelling
 * just closes the dialog and keeps the address.
 */
package com.briteria.financial.adapter;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener{
    final DeleteClickListener parent;
    CancelDeleteListener(DeleteClickListener parent){
        this.parent = parent;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
