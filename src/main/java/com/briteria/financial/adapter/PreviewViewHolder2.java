package com.briteria.financial.adapter;

import android.widget.ImageView;

/**
 * Holds the single image view of a preview cell, stored as the view's tag.
 */
class PreviewViewHolder2 {
	public PreviewViewHolder2() {
	}

	ImageView preview;
}
