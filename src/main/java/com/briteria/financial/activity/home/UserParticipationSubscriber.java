/*
 * Shows the current user's part in this period of the goods, taken from the first entry of a
 * trade-list response. It fills the activity's containsLayout with one panel chosen from that
 * trade: a not-joined notice, a win panel, or a panel for the crowdfunding state. It also shows or
 * hides the progress and period views to match. Each shown panel gets the user's entry count and a
 * click-through to the snatch details, and the count is stored in activity.userCrowdfundingTimes.
 * The click listeners created here keep this object as owner and reach the activity through it.
 */
package com.briteria.financial.activity.home;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briteria.financial.R;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.net.response.TradeResponse;
import com.briteria.financial.util.DateFormatter;
import com.briteria.financial.util.Logger;
import com.briteria.financial.util.ToastUtil;

import java.util.List;

import rx.Observer;

class UserParticipationSubscriber implements Observer {
    final GoodsDetailsActivity activity;

    UserParticipationSubscriber(GoodsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        Logger.logDebug("Retrofit call 1 completed");
    }

    @Override
    public void onError(Throwable e) {
        Logger.logError("woops we got an error while getting the list of queryTradeList", e);
        ToastUtil.show(activity.context, "网络加载错误：" + e.toString());
    }

    @Override
    public void onNext(Object object) {
        handleTradeList((Response<List<TradeResponse>>) object);
    }

    public void handleTradeList(Response<List<TradeResponse>> response) {
        if (response.isSuccess()) {
            List<TradeResponse> list = response.getData();
            // No trades means the user did not take part. The notice panel is shown with its
            // count-down hidden and the goods status is refreshed, and the method returns early
            // because this panel skips the count and details wiring below.
            if (list == null || list.isEmpty()) {
                View topLayout = LayoutInflater.from(activity.context)
                        .inflate(R.layout.layout_home_details_notpart_and_publish, activity.containsLayout, false);
                ((TextView) topLayout.findViewById(R.id.btn_login)).setText("您没有参与本期夺宝哦！");
                topLayout.findViewById(R.id.layout_count_down).setVisibility(View.GONE);
                activity.containsLayout.removeAllViews();
                activity.containsLayout.addView(topLayout);
                activity.refreshGoodsStatus();
                return;
            }

            // Only the first trade is read, and it drives both the bottom bar state and the panel
            // chosen below.
            TradeResponse trade = list.get(0);
            activity.updateBottomBar(trade.getCrowdfundingState());
            View topLayout = null;
            // A lottery result of 1 is a win, and it takes priority over the crowdfunding state.
            if (trade.getLotteryResult() == 1) {
                //中奖
                activity.progressLayout.setVisibility(View.GONE);
                topLayout = LayoutInflater.from(activity.context)
                        .inflate(R.layout.layout_home_details_win_lottery, activity.containsLayout, false);
                TextView numberView = (TextView) topLayout.findViewById(R.id.tv_lottery_number);
                numberView.setText(trade.getLotteryNumber());

                TextView detailsView = (TextView) topLayout.findViewById(R.id.tv_details);
                // A null delivery address means the prize is not yet claimed, so a larger yellow
                // prompt opens the address picker; otherwise a smaller white link opens the snatch
                // details.
                if (trade.getDeliveryAddress() == null) {
                    detailsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
                    detailsView.setTextColor(Color.parseColor("#FFFF8A"));
                    detailsView.setText("点击领取幸运品");
                    detailsView.setOnClickListener(new TradeAddressSelectClickListener(this, trade));
                } else {
                    detailsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
                    detailsView.setTextColor(Color.WHITE);
                    detailsView.setText("已领取点击查看详情");
                    detailsView.setOnClickListener(new SnatchInfoLinkListener(this));
                }
                activity.containsLayout.removeAllViews();
                activity.containsLayout.addView(topLayout);
            } else {
                // States 2 and 3 show the join panel with the progress bar; state 4 shows
                // join-and-publish without progress and refreshes the goods status; states 5 to 7
                // show the winner's details.
                switch (trade.getCrowdfundingState()) {
                    case 1:
                    default:
                        // No panel for these states: the one shown stays.
                        return;
                    case 2:
                    case 3:
                        activity.progressLayout.setVisibility(View.VISIBLE);
                        topLayout = LayoutInflater.from(activity.context)
                                .inflate(R.layout.layout_home_details_join, activity.containsLayout, false);
                        break;
                    case 4:
                        activity.progressLayout.setVisibility(View.GONE);
                        topLayout = LayoutInflater.from(activity.context)
                                .inflate(R.layout.layout_home_details_join_and_publish, activity.containsLayout, false);
                        activity.refreshGoodsStatus();
                        break;
                    case 6:
                    case 5:
                    case 7:
                        activity.progressLayout.setVisibility(View.GONE);
                        // Only these finished states hide the period view, and no branch here
                        // makes it visible again.
                        activity.periodView.setVisibility(View.GONE);
                        topLayout = LayoutInflater.from(activity.context)
                                .inflate(R.layout.layout_home_details_no_win_lottery, activity.containsLayout, false);

                        TextView nameView = (TextView) topLayout.findViewById(R.id.tv_prize_winner);
                        // The winner's name falls back to the user name when the nickname is null
                        // or empty, and the same name is passed to the profile click.
                        String name = TextUtils.isEmpty(trade.getLuckyNickname()) ? trade.getLuckyUserName() : trade.getLuckyNickname();
                        nameView.setText("获  得  者：" + name);

                        TextView periodView = (TextView) topLayout.findViewById(R.id.tv_period);
                        periodView.setText("商品期号：" + trade.getPeriod());
                        TextView hisCountView = (TextView) topLayout.findViewById(R.id.tv_his_count);
                        hisCountView.setText("本期参与：" + trade.getLuckyUserBuyTimes() + "人次");
                        TextView timeView = (TextView) topLayout.findViewById(R.id.tv_publish_time);
                        timeView.setText("揭晓时间：" + DateFormatter.format(trade.getPublishTime()));
                        TextView numberView = (TextView) topLayout.findViewById(R.id.tv_lottery_number);
                        numberView.setText("幸运号码：" + trade.getLotteryNumber());

                        View infoView = topLayout.findViewById(R.id.layout_info);
                        infoView.setOnClickListener(new WinnerClickListener(this, name, trade));
                        break;
                }
                // Reached only after a panel was inflated, since state 1 and unknown states return
                // before this point.
                activity.containsLayout.removeAllViews();
                activity.containsLayout.addView(topLayout);
            }
            // These lookups run after every branch that shows a panel, so each inflated panel
            // layout needs tv_count and layout_details.
            TextView countView = (TextView) topLayout.findViewById(R.id.tv_count);
            // The count is kept on the activity as well as shown, e.g. 3 gives "您本期参与3人次".
            activity.userCrowdfundingTimes = trade.getUserCrowdfundingTimes();
            countView.setText("您本期参与" + activity.userCrowdfundingTimes + "人次");
            RelativeLayout detailsLayout = (RelativeLayout) topLayout.findViewById(R.id.layout_details);
            detailsLayout.setOnClickListener(new SnatchInfoDetailsListener(this));
        }
    }
}
