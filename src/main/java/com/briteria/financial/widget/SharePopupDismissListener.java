package com.briteria.financial.widget;

import android.widget.PopupWindow;

/**
 * Restores the host window's alpha when the share popup closes.
 */
class SharePopupDismissListener implements PopupWindow.OnDismissListener {
	final SharePopup owner;

	SharePopupDismissListener(SharePopup owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss() {
		// An alpha of 1 makes the host window fully opaque again.
		owner.setWindowAlpha(1f);
	}
}
