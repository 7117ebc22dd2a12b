/*
 * Caches the subject text, selection icon and divider views of one coupon row, so a recycled row
 * is rebound without repeating the findViewById lookups.
 */
package com.briteria.financial.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briteria.financial.R;

class CouponViewHolder {
    TextView subject;
    ImageView selectIcon;
    View divider;

    public CouponViewHolder(View view) {
        subject = (TextView)view.findViewById(R.id.tv_content);
        selectIcon = (ImageView)view.findViewById(R.id.iv_select);
        divider = view.findViewById(R.id.divider_view);
    }
}
