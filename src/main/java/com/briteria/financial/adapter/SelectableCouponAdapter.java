/*
 * Lists coupons with one row marked as selected. onPosition stores the chosen index and redraws
 * the list. getView colours that row's subject, shows its selection icon and hides the divider
 * under the last row. Rows are inflated once and rebound through a CouponViewHolder kept as the
 * view's tag.
 */
package com.briteria.financial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.briteria.financial.R;
import com.briteria.financial.net.response.CouponResponse;

import java.util.List;

public class SelectableCouponAdapter extends BaseAdapter implements PositionCallback {
    
    private LayoutInflater mInflater;
    private List<CouponResponse> coupons;

    /**
     * Starts at 0, so the first coupon shows as selected before any onPosition call; an index
     * outside the list marks no row.
     */
    private int selectedPosition = 0;
    private int mSelectedColor = 0;
    private int mUnSelectedColor = 0;
    
    public SelectableCouponAdapter(Context context, List<CouponResponse> list) {
        mInflater  = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        coupons = list;
        mSelectedColor = context.getResources().getColor(R.color.tab_home_text_sel);
        mUnSelectedColor = context.getResources().getColor(R.color.tab_home_text_nor);
    }
    
    /**
     * 更新选中位置并刷新列表
     */
    @Override
    public void onPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder holder = null;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_dialog_borrow_info, null);
            holder = new CouponViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }
        
        // Both branches set colour and visibility, because a recycled row may still carry the
        // state of the row it showed before.
        if (selectedPosition == position) {
            holder.subject.setTextColor(mSelectedColor);
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            holder.subject.setTextColor(mUnSelectedColor);
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            holder.selectIcon.setVisibility(View.INVISIBLE);
        }
        
        // Only the final row loses its divider; in a one-item list that single row has none.
        if (position == coupons.size() - 1){
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        CouponResponse coupon = coupons.get(position);
        holder.subject.setText(coupon.getSubject());
        return convertView;
    }



}
