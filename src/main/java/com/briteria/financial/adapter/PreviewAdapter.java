/*
 * Backs a grid of preview images. Each cell is inflated once, and its ImageView is cached in a
 * PreviewCellHolder stored as the view's tag. Each bind loads the image string at that position
 * with rounded corners.
 */
package com.briteria.financial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.briteria.financial.R;
import com.briteria.financial.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PreviewAdapter extends BaseAdapter {
	private Context context;
	private List<String> images = new ArrayList<String>();

	public PreviewAdapter(Context context, List<String> images) {
		this.context = context;
		// A null list keeps the empty default, so getCount returns 0 instead of throwing.
		if (images != null) {
			this.images = images;
		}
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so an id follows the slot, not the image, when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PreviewCellHolder holder;
		if (convertView == null) {
			holder = new PreviewCellHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_preview_gv, parent, false);
			holder.preview = (ImageView) convertView.findViewById(R.id.iv_preview);
			convertView.setTag(holder);
		} else {
			holder = (PreviewCellHolder) convertView.getTag();
		}

		ImageLoader.loadRoundedCornerImage(context, holder.preview, images.get(position));

		return convertView;
	}

}
