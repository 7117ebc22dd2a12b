/*
 * Shows a user's trade records in a recycler list with two row types. getViewType sends records
 * whose lottery result is 1 to type 2, and OnCreateViewHolder builds a UserLotteryRecordHolder for
 * that type and a UserSnatchRecordHolder for any other. Each holder finds its child views once in
 * its constructor, and the library's setData forwards each record to bindData. bindData fills the
 * image, title, period, colored labels and the buy button. The button keeps its space but is
 * hidden when the record is off the shelf.
 */
package com.briteria.financial.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.briteria.financial.R;
import com.briteria.financial.net.response.TradeResponse;
import com.briteria.financial.util.AppUtils;
import com.briteria.financial.util.DateFormatter;
import com.briteria.financial.util.ImageLoader;

public class UserSnatchRecordAdapter extends RecyclerArrayAdapter<TradeResponse> {

    public UserSnatchRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        // Any type other than 2, including 1, falls to the default snatch-record holder.
        switch (viewType) {
            case 2:
                holder = new UserLotteryRecordHolder(this, parent);
                break;
            default:
                holder = new UserSnatchRecordHolder(this, parent);
                break;
        }
        return holder;
    }

    @Override
    public int getViewType(int position) {
        // Every branch overwrites this start value, so the result is 2 only when the lottery
        // result is exactly 1 and 1 otherwise. Example: results 0 or 3 give type 1.
        int result = 1;
        switch (getItem(position).getLotteryResult()) {
            case 1:
                result = 2;
                break;
            default:
                result = 1;
                break;

        }
        return result;
    }

    /**
     * Binds a record whose lottery result is 1, showing the lucky number, the lucky user's buy
     * count and the publish time.
     */
    public static class UserLotteryRecordHolder extends BaseViewHolder<TradeResponse> {
        final UserSnatchRecordAdapter adapter;
        private ImageView icon;
        private TextView titleView, countView, luckyNumberView, dateView, periodView;
        private Button buyButton;

        public UserLotteryRecordHolder(UserSnatchRecordAdapter adapter, ViewGroup parent) {
            super(parent, R.layout.item_user_lottery_record_recyclerview);
            this.adapter = adapter;
            initViews();
        }

        /**
         * Each view is looked up once here so every later bind reuses it.
         */
        private void initViews() {
            titleView = $(R.id.tv_title);
            periodView = $(R.id.tv_period);
            icon = $(R.id.iv_icon);
            luckyNumberView = $(R.id.tv_luck_number);
            countView = $(R.id.tv_count);
            dateView = $(R.id.tv_date);
            buyButton = $(R.id.btn_bug);
        }

        /**
         * The thumbnail URL wins. Without one, getImgUrls must be non-null, and only the part
         * before its first '|' is loaded, so "a.jpg|b.jpg" gives "a.jpg" and a value without '|'
         * is used whole.
         */
        public void bindData(TradeResponse model) {
            String imgPath = model.getThumbnailUrls();
            if (imgPath == null) {
                if (model.getImgUrls().indexOf("|") == -1) {
                    ImageLoader.loadSquareImage(getContext(), icon, model.getImgUrls());
                } else {
                    ImageLoader.loadSquareImage(getContext(), icon, model.getImgUrls().substring(0, model.getImgUrls().indexOf("|")));
                }
            } else {
                ImageLoader.loadSquareImage(getContext(), icon, imgPath);
            }
            titleView.setText(model.getGoodsName());

            // The label's length is passed as the offset so only the period after the label is
            // treated apart.
            AppUtils.getInstance().setColoredText("商品期号：" + model.getPeriod(), periodView, Color.parseColor("#3E3A39"), "商品期号：".length());

            SpannableString spannableString = new SpannableString("幸运号码：" + model.getLotteryNumber());
            // The span runs from the end of the five-character label to the end of the text.
            // Example: for number 10000123 it covers offsets 5 to 13, the number only.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF005A")),
                    "幸运号码：".length(), spannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            luckyNumberView.setText(spannableString);

            SpannableString participationString = new SpannableString("TA的参与：" + model.getLuckyUserBuyTimes() + "人次");
            // The end offset stops before the "人次" suffix, so only the count is colored. Example:
            // 3 times gives "TA的参与：3人次" with a span from 6 to 7.
            participationString.setSpan(new ForegroundColorSpan(Color.parseColor("#3E3A39")),
                    "TA的参与：".length(), ("TA的参与："+model.getLuckyUserBuyTimes()).length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            countView.setText(participationString);

            SpannableString publishTimeString = new SpannableString("揭晓时间："+ DateFormatter.format(model.getPublishTime()));
            publishTimeString.setSpan(new ForegroundColorSpan(Color.parseColor("#3E3A39")),
                    "揭晓时间：".length(), publishTimeString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            dateView.setText(publishTimeString);

            // INVISIBLE rather than GONE keeps the row layout fixed when the item is off the
            // shelf.
            buyButton.setVisibility(model.offShelf() ? View.INVISIBLE : View.VISIBLE);
            buyButton.setOnClickListener(new LotteryRecordClickListener(this, model));

        }

        @Override
        public void setData(TradeResponse data) {
            bindData(data);
        }


    }

    /**
     * Binds any record that is not a lottery win. Its look depends on the crowdfunding state: 4 or
     * below shows a follow-buy button and a progress message, and higher states show the result
     * fields and the winner line.
     */
    public static class UserSnatchRecordHolder extends BaseViewHolder<TradeResponse> {
        final UserSnatchRecordAdapter adapter;
        private ImageView icon;
        private TextView titleView, countView, luckNameView, timeView, luckyNumberView, periodView;
        private Button buyButton;

        public UserSnatchRecordHolder(UserSnatchRecordAdapter adapter, ViewGroup parent) {
            super(parent, R.layout.item_user_snatch_record_recyclerview);
            this.adapter = adapter;
            initViews();
        }

        private void initViews() {
            titleView = $(R.id.tv_title);
            periodView = $(R.id.tv_period);
            icon = $(R.id.iv_icon);
            luckNameView = $(R.id.tv_luck_name);
            buyButton = $(R.id.btn_bug);
            countView = $(R.id.tv_count);
            timeView = $(R.id.tv_time);
            luckyNumberView = $(R.id.tv_luck_number);
        }

        /**
         * Image selection follows the same rule as the lottery holder: thumbnail first, else the
         * part of getImgUrls before its first '|'.
         */
        public void bindData(TradeResponse model) {
            String imgPath = model.getThumbnailUrls();
            if (imgPath == null) {
                if (model.getImgUrls().indexOf("|") == -1) {
                    ImageLoader.loadSquareImage(getContext(), icon, model.getImgUrls());
                } else {
                    ImageLoader.loadSquareImage(getContext(), icon, model.getImgUrls().substring(0, model.getImgUrls().indexOf("|")));
                }
            } else {
                ImageLoader.loadSquareImage(getContext(), icon, imgPath);
            }
            titleView.setText(model.getGoodsName());

            AppUtils.getInstance().setColoredText("商品期号：" + model.getPeriod(), periodView, Color.parseColor("#3E3A39"), "商品期号：".length());
            AppUtils.getInstance().setColoredText("揭晓时间：" + DateFormatter.format(model.getPublishTime()), timeView, Color.parseColor("#3E3A39"), "揭晓时间：".length());
            AppUtils.getInstance().setColoredText("幸运号码：" + model.getLotteryNumber(), luckyNumberView, Color.parseColor("#FF005A"), "幸运号码：".length());

            buyButton.setOnClickListener(new SnatchRecordClickListener(this, model));
            buyButton.setVisibility(model.offShelf() ? View.INVISIBLE : View.VISIBLE);

            // Both branches set the button style, the text colors and the visibility of all three
            // detail views, so a recycled holder never keeps the look of the record it showed
            // before.
            if (model.getCrowdfundingState() <= 4) {
                buyButton.setBackgroundResource(R.drawable.btn_with_bug_nor);
                buyButton.setTextColor(getContext().getResources().getColor(R.color.white));
                buyButton.setText("跟买");
                luckNameView.setTextColor(Color.parseColor("#FF005A"));
                timeView.setVisibility(View.GONE);
                luckyNumberView.setVisibility(View.GONE);
                countView.setVisibility(View.GONE);
                // State 4 means waiting for the draw; any state of 3 or below gets the in-progress
                // text, so every state of 4 or below sets this text.
                if (model.getCrowdfundingState() == 4) {
                    luckNameView.setText("等待揭晓…");
                } else if (model.getCrowdfundingState() <= 3) {
                    luckNameView.setText("正在进行中…");
                }
            } else {
                buyButton.setBackgroundResource(R.drawable.btn_with_bug_nor2);
                buyButton.setTextColor(getContext().getResources().getColor(R.color.red));
                buyButton.setText("购买");
                timeView.setVisibility(View.VISIBLE);
                luckyNumberView.setVisibility(View.VISIBLE);
                countView.setVisibility(View.VISIBLE);
                // The extra end offset stops the coloring before "人次", as in the lottery holder.
                AppUtils.getInstance().setColoredText("TA的参与：" + model.getUserCrowdfundingTimes() + "人次", countView, Color.parseColor("#3E3A39"), "TA的参与：".length(),
                        ("TA的参与：" + model.getUserCrowdfundingTimes()).length());

                luckNameView.setTextColor(Color.parseColor("#828282"));
                // An empty or null nickname falls back to the user name. The same expression is
                // rebuilt below to compute the span offsets, so the three must stay the same.
                String text = "获  得  者：" + (TextUtils.isEmpty(model.getLuckyNickname()) ? model.getLuckyUserName() : model.getLuckyNickname()) + "    (参与" + model.getLuckyUserBuyTimes() + "人次)";
                SpannableString spannableString = new SpannableString(text);
                // This first span covers only the winner's name, from the end of the label to the
                // end of the name.
                spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.main_blue_color)),
                        "获  得  者：".length(), ("获  得  者：" + (TextUtils.isEmpty(model.getLuckyNickname()) ? model.getLuckyUserName() : model.getLuckyNickname())).length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // This second span covers the rest, from the end of the name to the end of the
                // text, so the two spans meet with no gap or overlap.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3E3A39")),
                        ("获  得  者：" + (TextUtils.isEmpty(model.getLuckyNickname()) ? model.getLuckyUserName() : model.getLuckyNickname())).length(), text.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                luckNameView.setText(spannableString);
            }

        }

        @Override
        public void setData(TradeResponse data) {
            bindData(data);
        }


    }

}
