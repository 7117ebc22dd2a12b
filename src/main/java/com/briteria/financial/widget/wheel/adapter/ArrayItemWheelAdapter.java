package com.briteria.financial.widget.wheel.adapter;

import android.content.Context;

/**
 * The items of a WheelView, each shown by its toString().
 */
public class ArrayItemWheelAdapter<T> {

    private final T[] items;

    public ArrayItemWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.length;
    }

    public CharSequence getItemText(int index) {
        // String.valueOf shows a null item as the text "null" instead of throwing. An index
        // outside 0..length-1 still throws.
        return String.valueOf(items[index]);
    }
}
