/*
 * Supplies the pages of a banner pager. Each page inflates an image item, loads that banner's
 * image with Glide, and opens ActsDetailsActivity with the banner's link when tapped. The page
 * count comes from the list handed in at construction. The fragment supplies the context and
 * activity used for loading and navigation, and the indicator draws every page with the same icon
 * selector.
 */
package com.briteria.financial.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.viewpagerindicator.IconPagerAdapter;
import com.briteria.financial.R;
import com.briteria.financial.activity.acts.ActsDetailsActivity;
import com.briteria.financial.net.response.BannerResponse;

import java.util.List;

class BannerAdapter extends PagerAdapter implements IconPagerAdapter {

    final HomeFragment fragment;
    private LayoutInflater mInflate;
    /**
     * The list is held by reference, not copied. getCount reads its size directly, so it must be
     * non-null by the time the pager asks for a count.
     */
    List<BannerResponse> mIndexBanners;

    public BannerAdapter(HomeFragment fragment, Context context, List mIndexBanners) {
        this.fragment = fragment;
        this.mIndexBanners = mIndexBanners;
        this.mInflate = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return this.mIndexBanners.size();
    }

    @Override
    public int getIconResId(int index) {
        return R.drawable.selector_home_banner_indicator;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View iv = this.mInflate.inflate(R.layout.item_index_banner, container, false);
        ImageView imageView = (ImageView) iv.findViewById(R.id.img_index_banner);
        // When the list is null or empty, the page is still inflated and added, but it has no
        // image and no click handler.
        if (!(mIndexBanners == null || mIndexBanners.isEmpty())) {
            Glide.with(fragment.mContext).load(mIndexBanners.get(position).getImageUrl())
                    .centerCrop()
                    .placeholder(R.drawable.iv_place_holder_square)
                    .into(imageView);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(fragment.mContext, ActsDetailsActivity.class);
                    intent.putExtra("title", "查看");
                    intent.putExtra("needCookie", true);
                    // The banner is looked up by the captured position when the tap happens, not
                    // when the page is built.
                    intent.putExtra("url", mIndexBanners.get(position).getHotlinkUrl());

                    ActivityCompat.startActivity(
                            fragment.mActivity,
                            intent,
                            null);
                }
            });
        }
        // The inflated view is both added and returned as the page key, which is why
        // isViewFromObject compares it by equals and destroyItem casts it back to a View.
        container.addView(iv, 0);
        return iv;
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
        // Returning null here and doing nothing in restoreState means no page state is kept across
        // a save.
        return null;
    }
}
