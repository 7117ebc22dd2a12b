/*
 * RxJava observer for the goods status reply on the goods details screen; it rebuilds the result
 * area in containsLayout from the first PeriodResponse of a successful reply. State 4 reuses the
 * countdown view already shown and restarts a PublishCountDownTimer on it. Any state above 4
 * replaces the content with one of three panels: the signed-in winner's panel with a claim link, a
 * plain result panel when userCrowdfundingTimes is 0, or a not-won panel when it is above 0.
 * States below 4 change nothing. The timer is kept in activity.countDownTimer, which
 * GoodsDetailsPeriodObserver shares.
 */
package com.briteria.financial.activity.home;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.briteria.financial.R;
import com.briteria.financial.net.response.PeriodResponse;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.user.UserManager;
import com.briteria.financial.util.DateFormatter;
import com.briteria.financial.util.Logger;
import com.briteria.financial.util.ToastUtil;

import java.util.List;

import rx.Observer;

class GoodsDetailsWinnerObserver implements Observer {
    final GoodsDetailsActivity activity;

    GoodsDetailsWinnerObserver(GoodsDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * A failed reply, null data or an empty list leaves the screen unchanged.
     */
    public void handleResponse(Response<List<PeriodResponse>> goodsListResponses) {
        if (goodsListResponses.isSuccess()) {

            List<PeriodResponse> periodResponses = goodsListResponses.getData();

            if (periodResponses == null) return;

            if (periodResponses.size() != 0) {
                PeriodResponse responseEntity = periodResponses.get(0);
                View contentView = null;

                //----针对于获得者逻辑进行处理Start------------
                if (responseEntity.getCrowdfundingState() == 4) {
                    activity.progressLayout.setVisibility(View.GONE);
                    // The first child of containsLayout must already contain layout_count_down and
                    // tv_count_down views; with no child this throws.
                    View view = activity.containsLayout.getChildAt(0);
                    view.findViewById(R.id.layout_count_down).setVisibility(View.VISIBLE);
                    final TextView tvCountDown = (TextView) view.findViewById(R.id.tv_count_down);

                    try {
                        // A tag of 1 means a countdown on this view has already finished, and the
                        // refresh goes to scheduleStatusRefresh. The code does not return there,
                        // so the countdown below is still restarted. A missing tag unboxes null
                        // and throws; that is logged and skipped.
                        Integer tagEnd = (Integer) tvCountDown.getTag();
                        if (tagEnd == 1) {
                            activity.scheduleStatusRefresh(tvCountDown);
                        }
                    } catch (Exception ex) {
                        Logger.logError("transfer failed", ex);
                    }

                    // No margin is added here. Publish 100000 with current 40000 gives 60000 ms,
                    // which is 5 s shorter than the period observer's countdown for the same
                    // values.
                    long remainTime = responseEntity.getPublishTime() - responseEntity.getCurrentTime();
                    if (activity.countDownTimer != null) activity.countDownTimer.cancel();
                    // The same 30 ms tick as the period countdown; the timer writes into the
                    // reused tvCountDown.
                    activity.countDownTimer = new PublishCountDownTimer(this, remainTime, 30, tvCountDown);
                    activity.countDownTimer.start();

                    // Returning keeps state 4 away from the result panels below.
                    return;
                }

                // States above 4 are published. The winner's uid is compared with the signed-in
                // user's uid to choose the win panel or one of the other two.
                if (responseEntity.getCrowdfundingState() > 4) {
                    if (responseEntity.getUid() == UserManager.getInstance().getUserInfo().uid.longValue()) {
                        // 显示中奖页面
                        contentView = LayoutInflater.from(activity.context).inflate(R.layout.layout_home_details_win_lottery, activity.containsLayout, false);

                        ((TextView) contentView.findViewById(R.id.tv_lottery_number)).setText(responseEntity.getLotteryNumber());

                        // 领取幸运品
                        TextView tvDetails = (TextView) contentView.findViewById(R.id.tv_details);
                        // Restyles the details text as a 13 sp, light yellow claim link that opens
                        // address selection.
                        tvDetails.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                        tvDetails.setTextColor(Color.parseColor("#FFFF8A"));
                        tvDetails.setText("点击领取幸运品");
                        tvDetails.setOnClickListener(new AddressSelectClickListener(this, responseEntity));

                        ((TextView) contentView.findViewById(R.id.tv_count)).setText("本期参与：" + responseEntity.getLuckyUserBuyTimes() + "人次");

                        View viewDetails = contentView.findViewById(R.id.layout_details);
                        // The win panel's details row opens the winner's profile.
                        viewDetails.setOnClickListener(new WinnerDetailsClickListener(this, responseEntity));

                        // Old content is removed first, so containsLayout holds only this panel.
                        activity.containsLayout.removeAllViews();
                        activity.containsLayout.addView(contentView);
                    } else {
                        // Both non-winner panels hide the progress layout and the period view
                        // before a layout is chosen.
                        activity.progressLayout.setVisibility(View.GONE);
                        activity.periodView.setVisibility(View.GONE); // 隐藏参与人次
                        // userCrowdfundingTimes is this user's buy count for the period: 0 means not joined,
                        // above 0 means joined without winning.
                        if (activity.userCrowdfundingTimes == 0L) {
                            //参与记录不存在
                            contentView = LayoutInflater.from(activity.context).inflate(R.layout.layout_home_details_lottery_info, activity.containsLayout, false);

                        } else if (activity.userCrowdfundingTimes > 0L) {
                            // 没有获奖，但参与过

                            contentView = LayoutInflater.from(activity.context).inflate(R.layout.layout_home_details_no_win_lottery, activity.containsLayout, false);
                            ((TextView) contentView.findViewById(R.id.tv_count)).setText("您本期参与" + activity.userCrowdfundingTimes + "人次");

                            View viewDetails = contentView.findViewById(R.id.layout_details);
                            // On the not-won panel the details row also opens the winner's
                            // profile.
                            viewDetails.setOnClickListener(new NoWinDetailsClickListener(this, responseEntity));

                        }

                        ((TextView) contentView.findViewById(R.id.tv_prize_winner)).setText("获  得  者：" + (TextUtils.isEmpty(responseEntity.getNickname()) ? responseEntity.getUserName() : responseEntity.getNickname()));
                        ((TextView) contentView.findViewById(R.id.tv_period)).setText("商品期号：" + responseEntity.getPeriod());
                        ((TextView) contentView.findViewById(R.id.tv_his_count)).setText("本期参与：" + responseEntity.getLuckyUserBuyTimes() + "人次");
                        ((TextView) contentView.findViewById(R.id.tv_publish_time)).setText("揭晓时间：" + DateFormatter.format(responseEntity.getPublishTime()));
                        ((TextView) contentView.findViewById(R.id.tv_lottery_number)).setText("幸运号码：" + responseEntity.getLotteryNumber());

                        // The text fields above are filled in whichever layout was inflated, and
                        // then this panel replaces the old content.
                        activity.containsLayout.removeAllViews();
                        activity.containsLayout.addView(contentView);

                    }
                }
                //----针对于获得者逻辑进行处理END------------
            }
        }
    }

    @Override
    public void onCompleted() {
        Logger.logDebug("Retrofit call 1 completed");
    }

    @Override
    public void onError(Throwable e) {
        // Errors are shown in a toast as well as logged.
        Logger.logError("woops we got an error while getting the list of queryTradeList", e);
        ToastUtil.show(activity.context, "网络加载错误：" + e.toString());
    }

    @Override
    public void onNext(Object o) {
        // The cast checks only the Response class; the list's element type is not checked.
        handleResponse((Response<List<PeriodResponse>>) o);
    }
}
