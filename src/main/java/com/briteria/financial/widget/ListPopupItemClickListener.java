/*
 * Default row handler: it marks the tapped position in the adapter, reports it through
 * onItemSelected, then dismisses the popup. The callback therefore sees onItemSelected before
 * onDismissed.
 */
package com.briteria.financial.widget;

import android.view.View;
import android.widget.AdapterView;

class ListPopupItemClickListener implements AdapterView.OnItemClickListener {
	final ListPopup owner;

	ListPopupItemClickListener(ListPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		owner.selectItem(position);
		owner.callback.onItemSelected(position);
		owner.dismiss();
	}
}
