/*
 * Binds a period that has been drawn: title, low-price flag, winner, period, the winner's purchase
 * count, winning number and publish time, each as a labelled line coloured through AppUtils, and
 * then the image.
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
import com.briteria.financial.util.DateFormatter;
import com.briteria.financial.util.ImageLoader;

public class PublishedHolder extends BaseViewHolder {
        ImageView iconView;
        TextView titleView, periodView, timeView, winnerView, countView, lotteryNumberView;
        ImageView flagView;
        final PublishAdapter adapter;

        public PublishedHolder(final PublishAdapter adapter, ViewGroup parent) {
            super(parent, R.layout.item_published_gridview);
            this.adapter = adapter;
            iconView = $(R.id.iv_icon);
            titleView = $(R.id.tv_title);
            periodView = $(R.id.tv_period);
            timeView = $(R.id.tv_time);
            winnerView = $(R.id.tv_prize_winner);
            countView = $(R.id.tv_count);
            lotteryNumberView = $(R.id.tv_lottery_number);
            flagView = $(R.id.iv_1fen_flag);
        }

        public void bindPublished(PeriodResponse response) {
            titleView.setText(response.getGoodsName());
            flagView.setVisibility(response.getCrowdfundingPrice() == 1L ? View.VISIBLE : View.INVISIBLE);
            final String winnerPrefix = "获  得  者：";
            // Falls back to the user name when the nickname is empty; the label's length, 8
            // including its spaces, is passed as the split point for colouring.
            String winInfo = winnerPrefix + (TextUtils.isEmpty(response.getNickname()) ? response.getUserName() : response.getNickname());
            final int length = winnerPrefix.length();
            AppUtils.getInstance().setColoredText(winInfo, winnerView,
                getContext().getResources().getColor(R.color.main_blue_color), length);
            AppUtils.getInstance().setColoredText("商品期号：" + response.getPeriod(), periodView, Color.parseColor("#3E3A39"), "商品期号：".length());
            String countText = "参与人次：";
            // Passes both a start and an end so the range covers only the count digits and not the
            // trailing unit: with 12 purchases the start is 5 and the end is 7.
            AppUtils.getInstance().setColoredText(countText + response.getLuckyUserBuyTimes() + "人次", countView,
                Color.parseColor("#3E3A39"), countText.length(), (countText + response.getLuckyUserBuyTimes()).length());
            AppUtils.getInstance().setColoredText("幸运号码：" + response.getLotteryNumber(), lotteryNumberView, Color.parseColor("#FF005A"), "幸运号码：".length());
            AppUtils.getInstance().setColoredText("揭晓时间：" + DateFormatter.format(response.getPublishTime()), timeView, Color.parseColor("#3E3A39"), "揭晓时间：".length());
            try {
                // Uses the thumbnail if present, else the first '|'-separated URL; a failure is
                // logged and leaves the text that is already bound in place.
                ImageLoader.loadSquareImage(getContext(), iconView, TextUtils.isEmpty(response.getThumbnailUrls()) ? response.getImgUrls().split("\\|")[0] : response.getThumbnailUrls());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setData(Object data) {
            bindPublished((PeriodResponse) data);
        }
    }
