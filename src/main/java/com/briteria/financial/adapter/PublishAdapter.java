/*
 * Lists lottery periods, using a countdown cell for periods in state 4 and a result cell for every
 * other state. Countdown cells register their time view with a CountdownHelper that is supplied
 * after construction, and no countdown starts until one is set. Result lookups run on an IO thread
 * through the shared ApiService, and each request joins the caller's CompositeSubscription so it
 * can be cancelled together with the others.
 */
package com.briteria.financial.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.net.response.PeriodResponse;
import com.briteria.financial.util.exposure.CountdownHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PublishAdapter extends RecyclerArrayAdapter<PeriodResponse> {
    private ApiService apiService;
    private CompositeSubscription subscriptions;
    private CountdownHelper countdownHelper;

    public PublishAdapter(Context context, ApiService apiService, CompositeSubscription subscriptions) {
        super(context);
        this.apiService = apiService;
        this.subscriptions = subscriptions;
    }

    /**
     * Zero-pads values shorter than maxDigits and otherwise keeps only the leading digits: 7 with
     * 2 gives "07", and 123 with 2 gives "12".
     */
    private String padOrTruncate(int value, int maxDigits) {
        String val = String.valueOf(value);
        if (val.length() < maxDigits) {
            String format = "%0" + maxDigits + "d";
            val = String.format(format, value);
        } else {
            val = val.substring(0, maxDigits);
        }
        return val;
    }

    /**
     * Stops any countdown still tracking this view, so a recycled cell no longer updates from an
     * earlier period, before the pending text is shown.
     */
    void showPending(TextView view) {
        if (countdownHelper != null){
            countdownHelper.untrack(view);
        }
        view.setText("即将揭晓");
    }

    void showCountdown(TextView view, long time) {
        // The time is split into minutes, seconds and milliseconds, shown as hundredths. For
        // example, 125456 gives 2, 5 and 456, which displays as "02:05:45"; 125045 as "02:05:04".
        int minutes = (int) (time / 60000);
        int seconds = (int) (time % 60000 / 1000);
        int millis = (int) (time % 1000);
        view.setText(padOrTruncate(minutes, 2) + ":" + padOrTruncate(seconds, 2) + ":" + padOrTruncate(millis / 10, 2));
    }

    /**
     * Tracks until five seconds after the publish time, passing 30 and a callback bound to this
     * period and view to the helper; with no helper nothing is tracked.
     */
    void startCountdown(PeriodResponse period, TextView view) {
        if (countdownHelper != null){
            long remain = period.getPublishTime() + 5 * 1000;
            countdownHelper.track(view, remain, 30, new PublishCountdownCallback(this, view, period));
        }
    }

    /**
     * Requests the announcement for this goods and period; results pass through PeriodRetryFunc,
     * AnnounceRetryFunc governs resubscription after errors, and the subscriber updates timeView
     * on the main thread.
     */
    final void fetchLotteryResult(PeriodResponse response, TextView timeView) {
        subscriptions.add(apiService.getPeriodAnnounces(null, null, response.getGoodsId(), response.getPeriod())
            .map(new PeriodRetryFunc(this))
            .retryWhen(new AnnounceRetryFunc(this))
            .subscribeOn(Schedulers.io()) // 网络请求在数据线程
            .observeOn(AndroidSchedulers.mainThread()) // 订阅在主线程
            .subscribe(new AnnounceQuerySubscriber(this, timeView, response)));
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        switch (viewType) {
            case 1:
                viewHolder = new PublishHolder(this, parent);
                break;
            case 2:
            default:
                viewHolder = new PublishedHolder(this, parent);
                break;
        }
        return viewHolder;
    }

    /**
     * Crowdfunding state 4 maps to type 1, a PublishHolder; every other state maps to type 2, and
     * OnCreateViewHolder also sends unknown types to PublishedHolder.
     */
    @Override
    public int getViewType(int position) {
        PeriodResponse response = getItem(position);
        switch (response.getCrowdfundingState()) {
            case 4:
                return 1;
            default:
                return 2;
        }
    }

    /**
     * Rebinds every row only when the helper actually changes, so countdowns restart against the
     * new helper; an equal helper changes nothing.
     */
    public void setCountdownListener(CountdownHelper countdownHelper){
        if (!objectsEqual(this.countdownHelper, countdownHelper)) {
            this.countdownHelper = countdownHelper;
            notifyDataSetChanged();
        }
    }

    public boolean objectsEqual(Object a, Object b) {
        return (a == null) ? b == null : a.equals(b);
    }

}
