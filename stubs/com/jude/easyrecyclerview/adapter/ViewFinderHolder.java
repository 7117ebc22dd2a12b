// Small stand-in replacement of the EasyRecyclerView library, written for this project.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Non-generic base of {@link BaseViewHolder}. {@code $} and {@code getContext} live here so they
 * keep their types in holders that extend the raw {@code BaseViewHolder} (members inherited from a
 * raw generic class are erased, which would turn {@code $} into a plain {@code View} method).
 */
public abstract class ViewFinderHolder extends RecyclerView.ViewHolder {

    public ViewFinderHolder(View itemView) {
        super(itemView);
    }

    /** Finds a view inside the item view, typed as whatever the caller assigns it to. */
    @SuppressWarnings("unchecked")
    public <V extends View> V $(int id) {
        return (V) itemView.findViewById(id);
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
