/*
 * Makes a resource-backed preview cell open the image picker through its adapter when tapped.
 */
package com.briteria.financial.adapter;

import android.view.View;

class PickImageClickListener implements View.OnClickListener{
    final ImagePreviewAdapter adapter;
    PickImageClickListener(ImagePreviewAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.openImagePicker();
    }
}
