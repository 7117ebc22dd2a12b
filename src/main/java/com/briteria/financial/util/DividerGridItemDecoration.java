/*
 * Reads the theme's list divider once and reserves a strip of its thickness on the right and
 * bottom of every item. It then paints the divider into those strips for each attached child.
 * getItemOffsets and onDraw share size, so the painted strips match the gaps the layout leaves.
 */
package com.briteria.financial.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the theme's list divider below and to the right of every item, which gives grid lines in
 * grid layouts and row lines in lists.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int size;

    public DividerGridItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
        // A drawable with no intrinsic height reports -1 or 0, which Math.max lifts to one pixel
        // so it still shows; with no divider at all, items get no gap.
        size = divider == null ? 0 : Math.max(1, divider.getIntrinsicHeight());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, size, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int right = child.getRight() + lp.rightMargin;
            int bottom = child.getBottom() + lp.bottomMargin;
            // The bottom strip runs size pixels past the right edge, so it also fills the corner
            // square where the two strips meet.
            divider.setBounds(child.getLeft() - lp.leftMargin, bottom, right + size, bottom + size);
            divider.draw(c);
            divider.setBounds(right, child.getTop() - lp.topMargin, right + size, bottom);
            divider.draw(c);
        }
    }
}
