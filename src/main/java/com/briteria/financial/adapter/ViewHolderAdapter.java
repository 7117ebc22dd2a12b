package com.briteria.financial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A base list adapter over a list of items. Subclasses return a ViewHolder from getItemView, and
 * getView hands its root view to the list, so a subclass only has to fill in a row.
 */
public abstract class ViewHolderAdapter<T> extends BaseAdapter {
    public LayoutInflater inflater;
    public Context context;
    public List<T> items;

    public ViewHolderAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 3/重写getView()方法来对自定义的Adapter增加ViewHolder
     */
    public abstract ViewHolder getItemView(int position, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        // A null or empty list both give a count of 0, so nothing is drawn and getItem is never
        // reached.
        return (items != null && items.size() > 0) ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids change when the items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The subclass gets the recycled convertView and is expected to reuse it through its
        // tagged holder.
        ViewHolder holder = getItemView(position, convertView, parent);
        return holder.getRootView();
    }
}
