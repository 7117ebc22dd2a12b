/*
 * Supplies ViewPager pages for the goods-details banner, one page per image URL. Each page is
 * inflated from item_index_banner and loaded through Glide. The page view itself is used as the
 * pager's item key.
 */
package com.briteria.financial.activity.exchange;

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

class BannerAdapter extends PagerAdapter implements IconPagerAdapter {

    final ExchangeDetailsActivity activity;
    private LayoutInflater inflater;
    private ArrayList<String> imageUrls;

    public BannerAdapter(ExchangeDetailsActivity activity, Context context, ArrayList<String> imageUrls) {
        this.activity = activity;
        this.imageUrls = imageUrls;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        // The inflated page is attached explicitly below, which is why inflate is given
        // attachToRoot false.
        View imageLayout = inflater.inflate(R.layout.item_index_banner, view, false);
        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.img_index_banner);
        // When the list is empty, getCount returns 0, so the pager normally requests no pages; the
        // guard keeps get(position) from running on an empty list.
        if (!imageUrls.isEmpty()) {
            Glide.with(activity.context).load(imageUrls.get(position)).centerCrop().placeholder(R.drawable.iv_place_holder_square).into(imageView);
            imageLayout.setOnClickListener(new BannerClickListener(this));
        }
        // Index 0 places the new page first among the container's children. ViewPager lays pages
        // out by their item position, not by child order.
        view.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the page view itself as the key.
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // Returning null together with the empty restoreState means no adapter state survives a
        // configuration change; pages are rebuilt from imageUrls.
        return null;
    }

    @Override
    public int getIconResId(int index) {
        // Every index gets the same selector drawable, so the indicator uses one icon style for
        // all pages.
        return R.drawable.selector_home_banner_indicator;
    }
}
