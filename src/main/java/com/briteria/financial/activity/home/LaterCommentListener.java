/*
 * A dialog click handler whose onClick is empty, so pressing its button runs no code of its own.
 */
package com.briteria.financial.activity.home;

import android.content.DialogInterface;

class LaterCommentListener implements DialogInterface.OnClickListener {
    final GoodsDetailsActivity activity;

    LaterCommentListener(GoodsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
