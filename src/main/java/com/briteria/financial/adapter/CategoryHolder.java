/*
 * Binds one category cell: its description text, a square icon loaded from the category's icon
 * URL, and a divider view. The divider shows on every cell but the last, judged from the owning
 * adapter's list size.
 */
package com.briteria.financial.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.briteria.financial.R;
import com.briteria.financial.net.response.CategoryResponse;
import com.briteria.financial.util.ImageLoader;

public class CategoryHolder  extends BaseViewHolder
{

    /**
     * With five categories, the cell at adapter position 4 sees 5 == 4 + 1 and hides the divider,
     * while positions 0 to 3 show it.
     */
    public void bindCategory(CategoryResponse category)
    {
        nameView.setText(category.getCategoryDesc());
        ImageLoader.loadSquareImage(getContext(), iconView, category.getIcon());
        // Hides the divider on the last item and shows it on the others, as a recycled holder may
        // have hidden it.
        if(adapter.mObjects.size() == getAdapterPosition() + 1)
            flagView.setVisibility(View.GONE);
        else
            flagView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setData(Object obj)
    {
        bindCategory((CategoryResponse)obj);
    }

    final CategoryAdapter adapter;
    private TextView nameView;
    private ImageView iconView;
    private View flagView;

    /**
     * Views are found once here from item_category_gridview and reused on each bind.
     */
    public CategoryHolder(CategoryAdapter categoryadapter, ViewGroup viewgroup)
    {
        super(viewgroup, R.layout.item_category_gridview);
        nameView = (TextView)$(R.id.tv_classify_name);
        iconView = (ImageView)$(R.id.iv_icon);
        flagView = $(R.id.v_flag);
        adapter = categoryadapter;
    }
}
