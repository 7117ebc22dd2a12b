/*
 * A single-choice list of strings. onPosition records the chosen index and redraws, and getView
 * colours that row, shows its icon and hides the divider under the last row.
 */
package com.briteria.financial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.briteria.financial.R;

import java.util.List;

public class SelectableStringAdapter extends BaseAdapter implements PositionCallback{

    private LayoutInflater inflater;
    private List<String> items;
    /**
     * Starts at 0, so the first row appears selected until onPosition is called.
     */
    private int selectedPosition = 0;
    private int selectedColor = 0;
    private int normalColor = 0;

    public SelectableStringAdapter(Context ctx, List<String> objects) {
        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        items = objects;
        // Both colours are read once, here, from the context given to the constructor.
        selectedColor = ctx.getResources().getColor(R.color.tab_home_text_sel);
        normalColor = ctx.getResources().getColor(R.color.tab_home_text_nor);
    }

    @Override
    public void onPosition(int position) {
        selectedPosition = position;
        // A redraw is needed so getView can repaint the old and the new selected rows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BorrowInfoHolder holder;
        // A new row is inflated only when no recycled view is given; a recycled view brings its
        // holder back through its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_dialog_borrow_info, null);
            holder = new BorrowInfoHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BorrowInfoHolder) convertView.getTag();
        }

        // Both branches set the colour and the visibility, so a recycled row never keeps the state
        // of the row it last showed.
        if (selectedPosition == position) {
            holder.contentView.setTextColor(selectedColor);
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            holder.contentView.setTextColor(normalColor);
            holder.selectIcon.setVisibility(View.INVISIBLE);
        }

        // For 5 items, only position 4 hides its divider.
        if (position == items.size() - 1) {// 最后一条，分割线不显示
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        holder.contentView.setText(items.get(position).toString());
        return convertView;
    }
}
