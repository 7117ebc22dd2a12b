/*
 * Notified once the address picker popup has closed and the screen is undimmed.
 */
package com.briteria.financial.widget;

public interface AddressCallback {
	void onDismissed();

}
