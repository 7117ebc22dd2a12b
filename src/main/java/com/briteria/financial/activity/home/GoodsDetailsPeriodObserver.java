/*
 * RxJava observer for the current-period reply on the goods details screen; it reads only the
 * first PeriodResponse of a successful reply. A crowdfunding state of 5 or more builds a
 * published-result panel with the winner's details and a link to their profile. A state of 4 or
 * less builds a countdown panel driven by LotteryCountDownTimer. Both branches update the bottom
 * bar first and end with showDetailsContent. The timer lives in activity.countDownTimer, which
 * GoodsDetailsWinnerObserver shares, so starting one cancels whichever was running.
 */
package com.briteria.financial.activity.home;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.briteria.financial.R;
import com.briteria.financial.net.response.PeriodResponse;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.util.DateFormatter;
import com.briteria.financial.util.Logger;
import com.briteria.financial.util.ToastUtil;

import java.util.List;

import rx.Observer;

class GoodsDetailsPeriodObserver implements Observer {
    final GoodsDetailsActivity activity;

    GoodsDetailsPeriodObserver(GoodsDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * A failed reply, null data or an empty list leaves the screen as it was and shows no message.
     */
    public void handleResponse(Response<List<PeriodResponse>> goodsListResponses) {
        if (goodsListResponses.isSuccess()) {

            List<PeriodResponse> periodResponses = goodsListResponses.getData();

            if (periodResponses == null) return;

            if (periodResponses.size() != 0) {
                PeriodResponse responseEntity = periodResponses.get(0);

                // The bottom bar follows the state even when the countdown branch returns early.
                activity.updateBottomBar(responseEntity.getCrowdfundingState());

                View contentView = null;
                if (responseEntity.getCrowdfundingState() >= 5) {
                    //已开奖
                    activity.periodView.setVisibility(View.GONE);
                    // Inflated against containsLayout for its layout params, but
                    // showDetailsContent does the adding.
                    contentView = LayoutInflater.from(activity.context).inflate(R.layout.layout_home_details_lottery_info, activity.containsLayout, false);

                    ((TextView) contentView.findViewById(R.id.tv_prize_winner)).setText("获  得  者：" + (TextUtils.isEmpty(responseEntity.getNickname()) ? responseEntity.getUserName() : responseEntity.getNickname()));
                    ((TextView) contentView.findViewById(R.id.tv_period)).setText("商品期号：" + responseEntity.getPeriod());
                    ((TextView) contentView.findViewById(R.id.tv_his_count)).setText("本期参与：" + responseEntity.getLuckyUserBuyTimes() + "人次");
                    ((TextView) contentView.findViewById(R.id.tv_publish_time)).setText("揭晓时间：" + DateFormatter.format(responseEntity.getPublishTime()));
                    ((TextView) contentView.findViewById(R.id.tv_lottery_number)).setText("幸运号码：" + responseEntity.getLotteryNumber());

                    View viewDetails = contentView.findViewById(R.id.layout_details);
                    // Tapping the details row opens the winner's profile.
                    viewDetails.setOnClickListener(new PeriodUserClickListener(this, responseEntity));

                } else if (responseEntity.getCrowdfundingState() <= 4) {
                    // 待开奖
                    contentView = LayoutInflater.from(activity.context).inflate(R.layout.layout_home_details_notpart_and_publish, activity.containsLayout, false);
                    TextView tvCountDown = (TextView) contentView.findViewById(R.id.tv_count_down);

                    try {
                        // A tag of 1 on the countdown shown so far marks one that already finished:
                        // the reload is retried later. A missing tag unboxes null and throws,
                        // which is logged and skipped.
                        TextView shownCountDown = (TextView) activity.containsLayout.getChildAt(0).findViewById(R.id.tv_count_down);
                        Integer tagEnd = (Integer) shownCountDown.getTag();
                        if (tagEnd == 1) {
                            activity.scheduleParticipantsReload(shownCountDown);
                            return;
                        }
                    } catch (Exception ex) {
                        Logger.logError("transfer failed", ex);
                    }

                    // The countdown runs to 5000 ms past the publish time and is measured against
                    // the response's current time, not the device clock. Example: publish 100000
                    // and current 40000 give 65000 ms. A time already past makes the timer finish
                    // at once.
                    long remainTime = responseEntity.getPublishTime() + 5000 - responseEntity.getCurrentTime();
                    if (activity.countDownTimer != null) activity.countDownTimer.cancel();
                    // Ticks every 30 ms, often enough for the hundredths field to change visibly.
                    activity.countDownTimer = new LotteryCountDownTimer(this,remainTime, 30, tvCountDown);
                    activity.countDownTimer.start();
                }

                activity.showDetailsContent(contentView);
            }
        }
    }

    @Override
    public void onCompleted() {
        Logger.logDebug("Retrofit call 1 completed");
    }

    @Override
    public void onError(Throwable e) {
        Logger.logError("woops we got an error while getting the list of queryTradeList", e);
        // Errors are shown in a toast as well as logged.
        ToastUtil.show(activity.context, "网络加载错误：" + e.toString());
    }

    @Override
    public void onNext(Object o) {
        // The cast checks only the Response class; the list's element type is not checked here.
        handleResponse((Response<List<PeriodResponse>>) o);
    }
}
