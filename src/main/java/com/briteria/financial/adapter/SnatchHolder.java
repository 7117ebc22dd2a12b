/*
 * Binds one goods cell in the snatch grid: the image through Glide, the low-price flag, the
 * progress label and bar, the title, and an add button whose listener gets this holder and the
 * bound goods.
 */
package com.briteria.financial.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.briteria.financial.R;
import com.briteria.financial.net.response.GoodsResponse;
import com.briteria.financial.util.AppUtils;

public class SnatchHolder extends BaseViewHolder {
        ImageView flagView;
        TextView titleView;
        ImageView iconView;
        TextView progressView;
        ProgressBar progressBar;
        Button addButton;
        LinearLayout contentLayout;
        final SnatchAdapter adapter;

        public SnatchHolder(final SnatchAdapter adapter, ViewGroup parent) {
            super(parent, R.layout.item_snatch_gridview);
            this.adapter = adapter;
            flagView = $(R.id.iv_1fen_flag);
            titleView = $(R.id.tv_title);
            iconView = $(R.id.iv_icon);
            progressView = $(R.id.tv_progress);
            progressBar = $(R.id.pb_snatch);
            addButton = $(R.id.btn_add);
            contentLayout = $(R.id.layout_content);
        }


        public void bindSnatch(final GoodsResponse response) {
            // Loads the thumbnail when present, else the first '|'-separated image URL; one
            // placeholder covers loading, errors and null models, SOURCE caching keeps the
            // downloaded original on disk, and dontAnimate skips the fade-in.
            Glide.with(getContext())
                .load(TextUtils.isEmpty(response.getThumbnailUrls()) ? response.getImgUrls().split("\\|")[0] : response.getThumbnailUrls())
                .fitCenter().placeholder(R.drawable.iv_place_holder_square).error(R.drawable.iv_place_holder_square)
                .fallback(R.drawable.iv_place_holder_square)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .dontAnimate()
                .into(iconView);
            flagView.setVisibility(response.getCrowdfundingPrice() == 1L ? View.VISIBLE : View.INVISIBLE);
            // The progress line joins the label with AppUtils' percentage of taken over total
            // times, passing the label's length as the split point for the blue colour.
            String percentStr = AppUtils.getInstance().formatPercent(response.getCrowdfundingTimes(), response.getCrowdfundingTotalTimes());
            final String percentPrefix = "揭晓进度";
            String totalPercent = percentPrefix + percentStr;
            AppUtils.getInstance().setHexColorText(totalPercent, progressView, "#00c1ff", percentPrefix.length());
            // The bar uses the total as its max and the taken count as its progress, both narrowed
            // from long to int; for example, 30 of 100 fills it to 30%.
            progressBar.setMax((int) response.getCrowdfundingTotalTimes());
            progressBar.setProgress((int) response.getCrowdfundingTimes());
            titleView.setText(response.getGoodsName());
            // A new listener on each bind ties the button to the goods shown now, not to an
            // earlier item in a recycled cell.
            addButton.setOnClickListener(new SnatchClickListener(this, response));
        }

        @Override
        public void setData(Object data) {
            bindSnatch((GoodsResponse) data);
        }
    }
