/*
 * Undims the host window when the address popup closes, then notifies the selector's callback,
 * which must be set before any dismissal.
 */
package com.briteria.financial.widget;

import android.widget.PopupWindow;

class AddressDismissListener implements PopupWindow.OnDismissListener {
	final AddressSelector owner;

	AddressDismissListener(AddressSelector owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss() {
		owner.setWindowAlpha(1f);
		owner.callback.onDismissed();
	}
}
