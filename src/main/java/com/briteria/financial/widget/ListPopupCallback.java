/*
 * Receives the tapped row position from the list popup and a notice when the popup closes.
 */
package com.briteria.financial.widget;

public interface ListPopupCallback {
	void onDismissed();

	void onItemSelected(int position);
}
