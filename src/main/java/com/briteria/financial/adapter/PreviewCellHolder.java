/*
 * Holds the image view of one preview cell, kept as the cell's tag for reuse.
 */
package com.briteria.financial.adapter;

import android.widget.ImageView;

class PreviewCellHolder {
	public PreviewCellHolder() {
	}

	ImageView preview;
}
