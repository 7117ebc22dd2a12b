/*
 * Keeps a preview row's ImageView, stored in the row's tag, so recycled rows skip findViewById.
 */
package com.briteria.financial.adapter;

import android.widget.ImageView;

class PreviewViewHolder {

    ImageView imageView;
}
