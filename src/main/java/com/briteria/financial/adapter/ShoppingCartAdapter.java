/*
 * A swipeable shopping cart list. Each row shows one cart entry and gets new listeners for its
 * checkbox, count field, delete button and plus and minus buttons. The listeners change the shared
 * entry objects and the database, then ask this adapter to redraw. Swiping starts turned off;
 * openItemAt and resetSwipeLayout change it later through the last filled row's swipe layout.
 */
package com.briteria.financial.adapter;

import android.content.Context;
import android.text.Selection;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.briteria.financial.R;
import com.briteria.financial.database.entity.ShoppingCartInfo;
import com.briteria.financial.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 采用SwipeLayout实现可滑动的购物车列表
 *
 * 单条item的布局使用item_shoppingcart_listview.xml来实现
 *
 * @see BaseSwipeAdapter
 */
public class ShoppingCartAdapter extends BaseSwipeAdapter {

    Context context;
    /**
     * Each call to fillValues overwrites this, so it refers to the swipe layout of the row filled
     * most recently.
     */
    SwipeLayout swipeLayout;
    /**
     * Shared with the selection listener, which indexes into it directly.
     */
    List<ShoppingCartInfo> cartItems = null;

    public ShoppingCartAdapter(Context context, List<ShoppingCartInfo> data) {
        this.context = context;
        // A null list becomes an empty one, so the size and item calls never see null. A list that
        // is given is kept as the same object, not copied.
        if (data == null) {
            cartItems = new ArrayList<ShoppingCartInfo>();
        } else {
            cartItems = data;
        }
    }

    /**
     * Counts the entries whose isSelect is true; it is 0 for an empty cart.
     */
    public int getSelectedCount() {
        int count = 0;
        for (ShoppingCartInfo info : cartItems){
            if (info.isSelect){
                count++;
            }
        }
        return count;
    }


    /**
     * Opens the row at the given position, then turns swiping off on the stored swipe layout so it
     * cannot be dragged again.
     */
    public void openItemAt(int position){
        super.openItem(position);
        swipeLayout.setSwipeEnabled(false);
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    /**
     * The cursor moves only when the field's text is Spannable; for other text nothing happens.
     */
    public void moveCursorToEnd(EditText edit) {
        CharSequence text = edit.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }


    /**
     * Closes every open row, then sets the stored layout to drag from the left edge with left
     * swipe off but swiping in general on.
     */
    public void resetSwipeLayout(){
        closeAllItems();
        swipeLayout.setDragEdge(SwipeLayout.DragEdge.Left);
        swipeLayout.setLeftSwipeEnabled(false);
        swipeLayout.setSwipeEnabled(true);
    }

    @Override
    public void fillValues(int position, View convertView) {
        // Each row starts with every swipe direction turned off; the check area is registered as
        // the left drag view.
        swipeLayout = (SwipeLayout) convertView.findViewById(getSwipeLayoutResourceId(position));
        swipeLayout.addDrag(SwipeLayout.DragEdge.Left, convertView.findViewById(R.id.layout_check));
        swipeLayout.setDragEdge(SwipeLayout.DragEdge.Left);
        swipeLayout.setRightSwipeEnabled(false);
        swipeLayout.setLeftSwipeEnabled(false);
        swipeLayout.setSwipeEnabled(false);

        final ShoppingCartInfo info = cartItems.get(position);
        ImageView iv = (ImageView) convertView.findViewById(R.id.iv_icon);
        try {
            // Only the first image, the text before the first '|', is loaded. Any failure,
            // including a null imgUrls, is printed and that image load is skipped.
            String url = info.imgUrls.split("\\|")[0];
            ImageLoader.loadSquareImage(context, iv, url);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
        tvTitle.setText(info.goodsName);
        TextView tvTotal = (TextView) convertView.findViewById(R.id.tv_person_time);
        tvTotal.setText(info.crowdfundingTotalTimes + "");
        TextView tvSurplus = (TextView) convertView.findViewById(R.id.tv_surplus_time);
        // The remaining count is the total times minus the times already used, for example 100 -
        // 60 = 40.
        tvSurplus.setText((info.crowdfundingTotalTimes - info.crowdfundingTimes) + "");

        EditText etCount = (EditText) convertView.findViewById(R.id.et_count);
        // The count text is set before this row's focus listener is replaced.
        etCount.setText(info.count + "");
        etCount.setOnFocusChangeListener(new CountFocusListener(this, etCount, info));

        CheckBox cbCheck = (CheckBox) convertView.findViewById(R.id.cb_check);
        // This listener is bound by position, not by the item, so it writes to whatever element
        // sits at that index when it fires; it replaces the recycled row's listener before the
        // state is set.
        cbCheck.setOnCheckedChangeListener(new SelectChangeListener(this, position));
        cbCheck.setChecked(info.isSelect);

        Button btnDelete = (Button) convertView.findViewById(R.id.btn_delete);
        // Each listener holds the entry object itself, not the row position, so these handlers
        // always act on the entry they were created for.
        btnDelete.setOnClickListener(new ShoppingCartDeleteListener(this, info));

        ImageButton btnSubtract = (ImageButton) convertView.findViewById(R.id.btn_subtract);
        btnSubtract.setOnClickListener(new SubtractClickListener(this, info, etCount));
        ImageButton btnPlus = (ImageButton) convertView.findViewById(R.id.btn_plus);
        btnPlus.setOnClickListener(new PlusClickListener(this, info, etCount));
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        // The row is inflated without a parent.
        return LayoutInflater.from(context).inflate(R.layout.item_shoppingcart_listview, null);
    }

    @Override
    public int getCount() {
        return cartItems.size();
    }

    @Override
    public Object getItem(int position) {
        return cartItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable across insertions or removals.
        return position;
    }

}
