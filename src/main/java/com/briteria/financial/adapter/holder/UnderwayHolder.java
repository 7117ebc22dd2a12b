/*
 * Binds one TradeResponse into an in-progress snatch record row: image, title, period,
 * participation progress and the remaining count. Each bind attaches a fresh add-button handler
 * that captures the item. The button's visibility then depends on the remaining count and the
 * crowdfunding state. setData casts the adapter's item and delegates to bind.
 */
package com.briteria.financial.adapter.holder;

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
import com.briteria.financial.util.ImageLoader;

public class UnderwayHolder extends BaseViewHolder{
            
    Button superadditionButton;
    TextView titleView,periodView;
    ImageView iconImage;
    TextView personTimeView,surplusTimeView,countDownView;
    ProgressBar progressBar;
    LinearLayout countDownLayout;

    public UnderwayHolder(ViewGroup parent) {
        // Inflates the in-progress row layout and caches its child views for later binds.
        super(parent, R.layout.item_snatch_record_recyclerview);
        superadditionButton = $(R.id.btn_superaddition);
        titleView = $(R.id.tv_title);
        periodView = $(R.id.tv_period);
        iconImage = $(R.id.iv_icon);
        personTimeView = $(R.id.tv_person_time);
        surplusTimeView = $(R.id.tv_surplus_time);
        progressBar = $(R.id.pb_snatch);
        countDownView = $(R.id.tv_count_down);
        countDownLayout = $(R.id.layout_count_down);

    }

    public void bind(TradeResponse contentItem) {
        String thumbnailUrls = contentItem.getThumbnailUrls();

        // With no thumbnail, the first '|'-separated entry of the image list is loaded, e.g. "a|b"
        // loads "a"; a list without '|' is loaded whole.
        if (thumbnailUrls==null){
            if (contentItem.getImgUrls().indexOf("|")==-1){
                ImageLoader.loadSquareImage(getContext(), iconImage, contentItem.getImgUrls());
            } else {
                ImageLoader.loadSquareImage(getContext(), iconImage, contentItem.getImgUrls().substring(0, contentItem.getImgUrls().indexOf("|")));
            }
        } else {
            ImageLoader.loadSquareImage(getContext(), iconImage, thumbnailUrls);
        }

        // The handler is replaced on every bind, even when the button ends up hidden below, so it
        // always refers to the current item.
        superadditionButton.setOnClickListener(new UnderwaySuperadditionListener(this,contentItem));

        titleView.setText(contentItem.getGoodsName()); // 显示商品名
        periodView.setText("商品期号："+contentItem.getPeriod()); // 显示商品期号

        long count = contentItem.getCrowdfundingTotalTimes();
        // ProgressBar needs int, so the long counts are narrowed, and the joined count becomes
        // progress out of the total.
        progressBar.setMax((int) count);

        long participation = contentItem.getCrowdfundingTimes();
        progressBar.setProgress((int) participation);
        // Remaining is total minus joined, e.g. 200 total and 150 joined show "50".
        surplusTimeView.setText(count-participation+"");
        personTimeView.setText(count + "");
        // The countdown is hidden in every case here. The add button stays hidden for state 3 or
        // above through the check below.
        if(contentItem.getCrowdfundingState() >= 3){
            superadditionButton.setVisibility(View.INVISIBLE);
            countDownLayout.setVisibility(View.GONE);
        } else {
            countDownLayout.setVisibility(View.GONE);
        }
        // The add button shows only while some participations remain and the entry has not ended,
        // e.g. 100 total and 100 joined hides it.
        if((count-participation) == 0 || contentItem.getCrowdfundingState() >= 3) {
            superadditionButton.setVisibility(View.INVISIBLE);
        } else {
            superadditionButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setData(Object data) {
        // Expects a TradeResponse; any other item makes the cast throw.
        bind((TradeResponse) data);
    }
}
