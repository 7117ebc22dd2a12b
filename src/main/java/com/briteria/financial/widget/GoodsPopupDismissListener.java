/*
 * Restores full window opacity when the purchase popup closes, whether or not it was shown dimmed.
 */
package com.briteria.financial.widget;

import android.widget.PopupWindow;

class GoodsPopupDismissListener implements PopupWindow.OnDismissListener {
	final GoodsJoinPopup owner;

	GoodsPopupDismissListener(GoodsJoinPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss() {
		owner.setWindowAlpha(1f);
	}
}
