/*
 * Binds one TradeResponse into a row of the user's won-lottery list: goods image, title, winner,
 * counts, lucky number, publish time and delivery details. It then sets button visibility and the
 * five progress images from the share result, crowdfunding state and process values. Each bind
 * attaches new claim and share handlers that capture the item, so those listener classes launch
 * the address or share screen for that item. setData casts the adapter's item to TradeResponse and
 * forwards it to bind.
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
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.briteria.financial.R;
import com.briteria.financial.net.response.TradeResponse;
import com.briteria.financial.util.AppUtils;
import com.briteria.financial.util.DateFormatter;
import com.briteria.financial.util.ImageLoader;

public class MyLotteryHolder extends BaseViewHolder {

    ImageView icon, winningImage;
    TextView titleView, periodView, winnerView, countView, lotteryNumberView, timeView;
    TextView addresseeView, contactsView, addressView, logisticsView;
    Button getButton,shareButton;
    /**
     * These are the progress images, listed from step three down to step one; bind marks a step
     * done by switching its background between the _sel and _nor drawables.
     */
    ImageView targetThreeImage, progressTwoImage, targetTwoImage, progressOneImage, targetOneImage;


    LinearLayout consigneeInfoLayout;

    public MyLotteryHolder(ViewGroup parent) {
        // Inflates the row layout through BaseViewHolder, and the $ lookups below cache each child
        // view so every later bind reuses them.
        super(parent, R.layout.item_my_lottery_recyclerview);
        icon = $(R.id.iv_icon);
        winningImage = $(R.id.iv_is_winning);
        titleView = $(R.id.tv_title);
        periodView = $(R.id.tv_period);
        winnerView = $(R.id.tv_prize_winner);
        countView = $(R.id.tv_count);
        lotteryNumberView = $(R.id.tv_lottery_number);
        timeView = $(R.id.tv_time);
        addresseeView = $(R.id.tv_addressee); //收件人
        contactsView = $(R.id.tv_contacts); // 电话
        addressView = $(R.id.tv_address); // 地址
        logisticsView = $(R.id.tv_logistics); //物流信息

        getButton = $(R.id.btn_get); //领取按钮
        shareButton = $(R.id.btn_share); // 晒单按钮
        consigneeInfoLayout = $(R.id.layout_consignee_info); // 收货信息内容布局
        /**
         * 进度条
         */
        targetThreeImage = $(R.id.iv_target_three);
        progressTwoImage = $(R.id.iv_progress_two);
        targetTwoImage = $(R.id.iv_target_two);
        progressOneImage = $(R.id.iv_progress_one);
        targetOneImage = $(R.id.iv_target_one);
    }

    public void bind(final TradeResponse contentItem) {
        // 领取监听
        getButton.setOnClickListener(new MyLotteryAddressListener(this,contentItem));
        shareButton.setOnClickListener(new MyLotteryShareListener(this,contentItem));

        String thumbnailUrls = contentItem.getThumbnailUrls();

        // With no thumbnail, only the part of the image list before the first '|' is loaded, e.g.
        // "a.jpg|b.jpg" loads "a.jpg", and a list without '|' is loaded whole; getImgUrls must
        // then be non-null.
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
        addresseeView.setText("收  件  人："+contentItem.getDeliveryUserName()); //收件人
        contactsView.setText("电        话："+contentItem.getDeliveryMobile()); // 手机号码
        addressView.setText("送货地址：" + contentItem.getDeliveryAddress()); // 送货地址

        String logisticsCompany = contentItem.getLogisticsCompany(); // 物流公司名
        String logisticsListid = contentItem.getLogisticsListid(); // 物流公司编号
        // The logistics line shows only when both the company name and the number are non-empty;
        // otherwise GONE removes it from the layout.
        if (!TextUtils.isEmpty(logisticsCompany) && !TextUtils.isEmpty(logisticsListid)){
            logisticsView.setVisibility(View.VISIBLE);
            logisticsView.setText("物流信息："+logisticsCompany+"  "+logisticsListid);
        } else {
            logisticsView.setVisibility(View.GONE);
        }

        // The winner shown is the nickname, or the user name when the nickname is empty.
        String colorText = "获  得  者："+  (TextUtils.isEmpty(contentItem.getLuckyNickname())?
                contentItem.getLuckyUserName()
                : contentItem.getLuckyNickname()) +"    (参与"+contentItem.getLuckyUserBuyTimes()+"人次)";
        SpannableString spanText = new SpannableString(colorText);
        // Blue covers only the name, from the end of the eight-character label to label plus name
        // length, e.g. a name "Tom" spans 8 to 11; that label-plus-name length is rebuilt inline
        // here and in the next span.
        spanText.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.main_blue_color)), "获  得  者：".length(), (new StringBuilder().append("获  得  者：").append(TextUtils.isEmpty(contentItem.getLuckyNickname()) ? contentItem.getLuckyUserName() : contentItem.getLuckyNickname())).toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Dark grey covers the rest, the participation suffix, from the end of the name to the end
        // of the text.
        spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#3E3A39")), (new StringBuilder().append("获  得  者：").append(TextUtils.isEmpty(contentItem.getLuckyNickname()) ? contentItem.getLuckyUserName() : contentItem.getLuckyNickname())).toString().length(), colorText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        winnerView.setText(spanText);
        AppUtils.getInstance().setColoredText("商品期号："+contentItem.getPeriod(),
                periodView, Color.parseColor("#3E3A39"), "商品期号：".length());

        // The offsets are the label length and the length of a five-character label plus the
        // count, which match "我的参与：" plus the count, e.g. 12 times gives 5 and 7.
        AppUtils.getInstance().setColoredText("我的参与："+contentItem.getLuckyUserBuyTimes()+"人次",
                countView,Color.parseColor("#3E3A39"),"我的参与：".length()
                ,("参与人次："+contentItem.getLuckyUserBuyTimes()).length());
        AppUtils.getInstance().setColoredText("幸运号码："+contentItem.getLotteryNumber(),
                lotteryNumberView,Color.parseColor("#FF005A"), "幸运号码：".length());

        AppUtils.getInstance().setColoredText("揭晓时间："+DateFormatter.formatTime(contentItem.getPublishTime()),
                timeView, Color.parseColor("#3E3A39"), "揭晓时间：".length());

        // A share result of 1 overrides the state switch: every progress image is marked selected
        // and both buttons are hidden.
        if(contentItem.getShareResult() == 1){
        	
        	targetThreeImage.setBackgroundResource(R.drawable.iv_progress_circle_sel);
			progressTwoImage.setBackgroundResource(R.drawable.iv_progress_circle_line_sel);
			targetTwoImage.setBackgroundResource(R.drawable.iv_progress_circle_sel);
			progressOneImage.setBackgroundResource(R.drawable.iv_progress_circle_line_sel);
			targetOneImage.setBackgroundResource(R.drawable.iv_progress_circle_sel);

			// INVISIBLE keeps the buttons' space, so the row layout does not shift.
			getButton.setVisibility(View.INVISIBLE);
			shareButton.setVisibility(View.INVISIBLE);
        } else {
	        // States other than 5, 6 and 7 change none of these views, so they keep what the row
	        // showed for its last item.
	        switch (contentItem.getCrowdfundingState()){
	            case 5: //待领取
	                // A null address means the prize is unclaimed, so the delivery details are
	                // hidden and only the claim button shows; the progress images are left as they
	                // were.
	                if (contentItem.getDeliveryAddress() == null){ // 没有填写收货地址
	                    consigneeInfoLayout.setVisibility(View.GONE); // 隐藏收货信息
	                    getButton.setVisibility(View.VISIBLE);
	                    shareButton.setVisibility(View.INVISIBLE);
	                } else { // 填写过收货地址
	                // With an address on file, the delivery details show, both buttons hide, and
	                // the four upper progress images reset to normal.
	                consigneeInfoLayout.setVisibility(View.VISIBLE);
	                getButton.setVisibility(View.INVISIBLE);
	                shareButton.setVisibility(View.INVISIBLE);
	                /**
	                 *  进一步判断物流状态
	                 */
	                
	                	targetThreeImage.setBackgroundResource(R.drawable.iv_progress_circle_nor);
	    				progressTwoImage.setBackgroundResource(R.drawable.iv_progress_circle_line_nor);
	    				targetTwoImage.setBackgroundResource(R.drawable.iv_progress_circle_nor);
	    				progressOneImage.setBackgroundResource(R.drawable.iv_progress_circle_line_nor);
	                // Step one is selected only when process is 1; any other value leaves it
	                // normal.
	                switch (contentItem.getProcess()){
	                	case 1:
	    				targetOneImage.setBackgroundResource(R.drawable.iv_progress_circle_sel);
	                		break;
    					default:
    					targetOneImage.setBackgroundResource(R.drawable.iv_progress_circle_nor);
    					break;
	                }
	            }
	            break;
	            case 6: //待收货
	                // Waiting for delivery: step one, the first connector and step two are
	                // selected, step three and its connector stay normal, and both buttons hide.
	                consigneeInfoLayout.setVisibility(View.VISIBLE);
	                targetThreeImage.setBackgroundResource(R.drawable.iv_progress_circle_nor);
	                progressTwoImage.setBackgroundResource(R.drawable.iv_progress_circle_line_nor);
	                targetTwoImage.setBackgroundResource(R.drawable.iv_progress_circle_sel);
	                progressOneImage.setBackgroundResource(R.drawable.iv_progress_circle_line_sel);
	                targetOneImage.setBackgroundResource(R.drawable.iv_progress_circle_sel);
	                getButton.setVisibility(View.INVISIBLE);
	                shareButton.setVisibility(View.INVISIBLE);
	                break;
	            case 7: // 待晒单
	                // Waiting for a share: every progress image is selected and only the share
	                // button shows.
	                consigneeInfoLayout.setVisibility(View.VISIBLE);
	                targetThreeImage.setBackgroundResource(R.drawable.iv_progress_circle_sel);
	                progressTwoImage.setBackgroundResource(R.drawable.iv_progress_circle_line_sel);
	                targetTwoImage.setBackgroundResource(R.drawable.iv_progress_circle_sel);
	                progressOneImage.setBackgroundResource(R.drawable.iv_progress_circle_line_sel);
	                targetOneImage.setBackgroundResource(R.drawable.iv_progress_circle_sel);

	                getButton.setVisibility(View.INVISIBLE);
	                shareButton.setVisibility(View.VISIBLE);
	                break;
	
	        }
        }
    }

    @Override
    public void setData(Object data) {
        // The cast assumes every item given to this holder is a TradeResponse.
        bind((TradeResponse) data);
    }
}
