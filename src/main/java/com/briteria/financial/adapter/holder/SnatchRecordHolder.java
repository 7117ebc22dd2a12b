/*
 * Binds one TradeResponse into a published snatch record row: image, title, period, participation
 * progress values, winner, the user's own count, lucky number and publish time. A win badge and
 * the get button's look then follow lotteryResult and crowdfundingState. The only click handler,
 * which opens address selection through SnatchRecordAddressListener, goes to an unclaimed win in
 * state 5. setData casts the adapter's item and delegates to bind.
 */
package com.briteria.financial.adapter.holder;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.briteria.financial.R;
import com.briteria.financial.net.response.TradeResponse;
import com.briteria.financial.util.AppUtils;
import com.briteria.financial.util.DateFormatter;
import com.briteria.financial.util.ImageLoader;

public class SnatchRecordHolder extends BaseViewHolder {


    Button getButton;
    TextView winnerView,countView,lotteryNumberView, dateView;
    ImageView winningImage;
    TextView titleView,periodView;
    ImageView icon;
    TextView personTimeView,surplusTimeView;
    //进度条
    ProgressBar progressBar;
    LinearLayout crowdfundingTimesLayout;

    public SnatchRecordHolder(ViewGroup parent) {
        // Inflates the published-record row layout and caches each child view for reuse across
        // binds.
        super(parent, R.layout.item_snatch_record_published_recyclerview);
        getButton = $(R.id.btn_get); // 领取
        winnerView = $(R.id.tv_prize_winner); //中奖者
        countView = $(R.id.tv_count); // 参与人次
        lotteryNumberView = $(R.id.tv_lottery_number); // 幸运号码
        dateView = $(R.id.tv_date); // 揭晓时间
        winningImage = $(R.id.iv_is_winning);
        titleView = $(R.id.tv_title); // 商品标题
        periodView = $(R.id.tv_period); // 商品期号
        icon = $(R.id.iv_icon);
        personTimeView = $(R.id.tv_person_time);
        surplusTimeView = $(R.id.tv_surplus_time);
        progressBar = $(R.id.pb_snatch);
        crowdfundingTimesLayout = $(R.id.layout_crowdfunding_times);

    }

    public void bind(TradeResponse contentItem) {
        String thumbnailUrls = contentItem.getThumbnailUrls();

        // With no thumbnail, the part of the image list before the first '|' is loaded, e.g. "a|b"
        // loads "a"; a list without '|' is used whole.
        if (thumbnailUrls==null){
            if (contentItem.getImgUrls().indexOf("|")==-1){
                ImageLoader.loadSquareImage(getContext(), icon, contentItem.getImgUrls());
            } else {
                ImageLoader.loadSquareImage(getContext(), icon, contentItem.getImgUrls().substring(0, contentItem.getImgUrls().indexOf("|")));
            }
        } else {
            ImageLoader.loadSquareImage(getContext(), icon, thumbnailUrls);
        }

        titleView.setText(contentItem.getGoodsName());
        AppUtils.getInstance().setColoredText("商品期号："+contentItem.getPeriod(),
                periodView, Color.parseColor("#3E3A39"), "商品期号：".length());

        long count = contentItem.getCrowdfundingTotalTimes();
        // ProgressBar takes int, so the long total and joined counts are narrowed before they are
        // set.
        progressBar.setMax((int) count);

        long participation = contentItem.getCrowdfundingTimes();
        progressBar.setProgress((int) participation);
        // The bar and the times layout are hidden on every bind here, though their values are
        // still filled from the item.
        progressBar.setVisibility(View.GONE);
        crowdfundingTimesLayout.setVisibility(View.GONE);

        // Remaining is total minus joined, computed before the empty string turns it into text,
        // e.g. 100 total and 37 joined show "63".
        surplusTimeView.setText(count-participation+"");
        personTimeView.setText(count + "");

        // The winner shown is the nickname, or the user name when the nickname is empty.
        String colorText = "获  得  者："+  (TextUtils.isEmpty(contentItem.getLuckyNickname())?
                contentItem.getLuckyUserName()
                : contentItem.getLuckyNickname()) +"    (参与"+contentItem.getLuckyUserBuyTimes()+"人次)";
        SpannableString spanText = new SpannableString(colorText);
        // Blue runs from the end of the eight-character label to the end of the name, e.g. a name
        // "Ann" spans 8 to 11; the label-plus-name length is rebuilt inline here and in the next
        // span.
        spanText.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.main_blue_color)), "获  得  者：".length(), (new StringBuilder().append("获  得  者：").append(TextUtils.isEmpty(contentItem.getLuckyNickname()) ? contentItem.getLuckyUserName() : contentItem.getLuckyNickname())).toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Dark grey covers the participation suffix, up to the end of the text.
        spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#3E3A39")), (new StringBuilder().append("获  得  者：").append(TextUtils.isEmpty(contentItem.getLuckyNickname()) ? contentItem.getLuckyUserName() : contentItem.getLuckyNickname())).toString().length(), colorText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        winnerView.setText(spanText);

        // This call takes hex color strings, while the lottery row passes parsed ints; the offsets
        // are the label length and the label plus the count, e.g. 5 and 7 for 12 times.
        AppUtils.getInstance().setHexColorText("我的参与："+contentItem.getUserCrowdfundingTimes()+"人次",
                countView,"#3E3A39","我的参与：".length()
                ,("我的参与："+contentItem.getUserCrowdfundingTimes()).length());
        AppUtils.getInstance().setHexColorText("幸运号码："+contentItem.getLotteryNumber(),
                lotteryNumberView,"#FF005A", "幸运号码：".length());

        AppUtils.getInstance().setHexColorText("揭晓时间："+DateFormatter.formatTime(contentItem.getPublishTime()),
                dateView, "#3E3A39", "揭晓时间：".length());

        // INVISIBLE keeps the badge's space, so rows with and without a win line up.
        winningImage.setVisibility(contentItem.getLotteryResult() == 1 ? View.VISIBLE : View.INVISIBLE);
        // Only state 5 with a win and no address gets a clickable "请领取"; other states 5–7 get grey
        // text. States outside 5–7 leave the button text as it was; the click handler of a recycled
        // row is always taken off first.
        getButton.setOnClickListener(null);
        if(contentItem.getCrowdfundingState() == 5) { //揭晓
            // 是否中奖  // 1---中奖
            if (contentItem.getLotteryResult() == 1) { // 中奖

                // Null address means unclaimed; only this branch sets the claim listener.
                if (contentItem.getDeliveryAddress() == null) { // 没有填写收货地址,
                    getButton.setBackgroundResource(R.drawable.btn_get_nor);
                    getButton.setTextColor(getContext().getResources().getColor(R.color.white));
                    // setEms(1) is applied in every branch, so the button's width does not depend
                    // on which text is set.
                    getButton.setEms(1);
                    getButton.setText("请领取");
                    getButton.setOnClickListener(new SnatchRecordAddressListener(this,contentItem));
                } else { // 填写过收货地址过 已领取
                    getButton.setBackgroundColor(Color.TRANSPARENT);
                    getButton.setTextColor(Color.parseColor("#D6D7D7"));
                    getButton.setEms(1);
                    getButton.setText("已揭晓");
                }
            } else {// 未中奖
                getButton.setBackgroundColor(Color.TRANSPARENT);
                getButton.setTextColor(Color.parseColor("#D6D7D7"));
                getButton.setEms(1);
                getButton.setText("已揭晓");
            }
        } else if(contentItem.getCrowdfundingState() == 6 || contentItem.getCrowdfundingState() == 7){
            // 中奖 显示
            if (contentItem.getLotteryResult() == 1) { // 中奖
                // In states 6 and 7 a winner's button reads 已领取 and anyone else's reads 已揭晓, both
                // grey on a transparent background and without a handler.
                getButton.setBackgroundColor(Color.TRANSPARENT);
                getButton.setTextColor(Color.parseColor("#D6D7D7"));
                getButton.setEms(1);
                getButton.setText("已领取");
            } else {// 未中奖
                getButton.setBackgroundColor(Color.TRANSPARENT);
                getButton.setTextColor(Color.parseColor("#D6D7D7"));
                getButton.setEms(1);
                getButton.setText("已揭晓");
            }
        }
    }

    @Override
    public void setData(Object data) {
        // The cast assumes the adapter passes only TradeResponse items.
        bind((TradeResponse) data);

    }
}
