/*
 * Shows one photo per list row. Glide loads each item's image string into the row's image view,
 * with a placeholder while loading and corners rounded to 16 dp converted to pixels.
 */
package com.briteria.financial.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.briteria.financial.R;
import com.briteria.financial.util.AppUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ShowPhotoAdapter extends ViewHolderAdapter<String> {

    public ShowPhotoAdapter(Context context, List<String> items) {
        super(context, items);
    }

    @Override
    public ViewHolder getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getHolder(context, convertView, parent, R.layout.item_show_photo_lv);
        ImageView imageView = ((ImageView) holder.findView(R.id.iv_share_photo));
        // The radius is converted from dp on every bind, so it follows screen density; the margin
        // argument is 0, so the image fills its view.
        Glide.with(this.context).load(this.items.get(position)).placeholder(R.drawable.iv_place_holder).bitmapTransform(new RoundedCornersTransformation(this.context, AppUtils.getInstance().dp2px(16), 0)).into(imageView);
        return holder;
    }
}
