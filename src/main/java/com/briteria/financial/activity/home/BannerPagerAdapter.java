/*
 * Pager adapter for the goods details banner, with one page per image URL. Each page is an
 * inflated item_index_banner view whose image Glide loads. The page view is also the key the pager
 * tracks, so isViewFromObject compares by equality and destroyItem removes the key as a view. No
 * pager state is saved or restored.
 */
package com.briteria.financial.activity.home;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.viewpagerindicator.IconPagerAdapter;
import com.briteria.financial.R;

import java.util.ArrayList;

class BannerPagerAdapter extends PagerAdapter implements IconPagerAdapter {
    private ArrayList<String> imageUrls;
    private LayoutInflater inflater;
    final GoodsDetailsActivity activity;

    /**
     * The list is kept as passed, not copied.
     */
    public BannerPagerAdapter(GoodsDetailsActivity activity, Context ctx, ArrayList imageUrls) {
        this.activity = activity;
        this.imageUrls = imageUrls;
        this.inflater = LayoutInflater.from(ctx);
    }

    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        view.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public int getIconResId(int index) {
        // Every index returns the same selector drawable, so indicator icons differ only by their
        // selected state.
        return R.drawable.selector_home_banner_indicator;
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {

        // attachToRoot is false, so the view gets the pager's layout params but is added
        // explicitly below.
        View viewLayout = inflater.inflate(R.layout.item_index_banner, view, false);

        ImageView img = (ImageView) viewLayout.findViewById(R.id.img_index_banner);

        // With an empty list the page stays blank, with no image and no click listener. getCount
        // is then 0, so the pager normally asks for no page.
        if (!imageUrls.isEmpty()) {
            Glide.with(this.activity.context).load(imageUrls.get(position)).centerCrop().placeholder(R.drawable.iv_place_holder_square).into(img);
            viewLayout.setOnClickListener(new BannerClickListener(this));
        }
        // Added at index 0 and returned as the key that isViewFromObject and destroyItem later
        // receive.
        view.addView(viewLayout, 0);
        return viewLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
