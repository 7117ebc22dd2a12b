/*
 * Holds a row's text, selection icon and divider views, found once in the inflated row so an
 * adapter can reuse them when that row view is recycled.
 */
package com.briteria.financial.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briteria.financial.R;

class BorrowInfoHolder{
    TextView contentView;
    ImageView selectIcon;
    View divider;

    public BorrowInfoHolder(View convertView) {
        contentView = (TextView) convertView.findViewById(R.id.tv_content);
        selectIcon = (ImageView) convertView.findViewById(R.id.iv_select);
        divider = convertView.findViewById(R.id.divider_view);
    }
}
