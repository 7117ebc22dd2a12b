// Small stand-in replacement of the EasyRecyclerView library, written for this project.
package com.jude.easyrecyclerview.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holder used by {@link RecyclerArrayAdapter}: inflates its layout into the list and receives its
 * item through {@link #setData}.
 */
public class BaseViewHolder<M> extends ViewFinderHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /** Inflates {@code layoutRes} with the list as parent (not attached). */
    public BaseViewHolder(ViewGroup parent, int layoutRes) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    /** Called by the adapter when the holder shows {@code data}; subclasses override it. */
    public void setData(M data) {
    }
}
