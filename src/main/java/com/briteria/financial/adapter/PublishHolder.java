/*
 * Binds a period that is still awaiting its draw: title, low-price flag, coloured period label and
 * image, then either starts the adapter's countdown or shows the pending text.
 */
package com.briteria.financial.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.briteria.financial.R;
import com.briteria.financial.net.response.PeriodResponse;
import com.briteria.financial.util.AppUtils;
import com.briteria.financial.util.ImageLoader;

public class PublishHolder extends BaseViewHolder {
        ImageView iconView;
        TextView titleView, periodView, timeView;
        ImageView flagView;
        final PublishAdapter adapter;

        public PublishHolder(final PublishAdapter adapter, ViewGroup parent) {
            super(parent, R.layout.item_publish_gridview);
            this.adapter = adapter;
            iconView = $(R.id.iv_icon);
            titleView = $(R.id.tv_title);
            periodView = $(R.id.tv_period);
            timeView = $(R.id.tv_time);
            flagView = $(R.id.iv_1fen_flag);
        }


        public void bindPeriod(PeriodResponse response) {
            titleView.setText(response.getGoodsName());
            // INVISIBLE rather than GONE keeps the flag's space in the layout whether or not the
            // price is 1.
            flagView.setVisibility(response.getCrowdfundingPrice() == 1L ? View.VISIBLE : View.INVISIBLE);
            final int length = "商品期号：".length();
            AppUtils.getInstance().setColoredText("商品期号：" + response.getPeriod(), periodView, Color.parseColor("#3E3A39"), length);
            try {
                // Prefers the thumbnail and otherwise takes the first '|'-separated image URL; a
                // failure is logged, so the countdown below is still set.
                ImageLoader.loadSquareImage(getContext(), iconView, TextUtils.isEmpty(response.getThumbnailUrls()) ? response.getImgUrls().split("\\|")[0] : response.getThumbnailUrls());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Remaining time is publish time minus the item's current time: 90000 minus 60000
            // gives 30000, which starts a countdown, while zero or less shows pending and untracks
            // the view.
            final long countdown = response.getPublishTime() - response.getCurrentTime();
            if (countdown > 0) {
                adapter.startCountdown(response, timeView);
            } else {
                adapter.showPending(timeView);
            }
        }

        @Override
        public void setData(Object data) {
            bindPeriod((PeriodResponse) data);
        }
    }
