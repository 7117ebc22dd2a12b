/*
 * Restores window opacity when the list popup closes, then calls onDismissed on the popup's
 * callback, which must already be set.
 */
package com.briteria.financial.widget;

import android.widget.PopupWindow;

class ListPopupDismissListener implements PopupWindow.OnDismissListener {
	final ListPopup owner;

	ListPopupDismissListener(ListPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss() {
		owner.setWindowAlpha(1f);
		owner.callback.onDismissed();
	}
}
