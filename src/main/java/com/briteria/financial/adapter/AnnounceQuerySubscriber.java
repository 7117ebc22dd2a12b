/*
 * Receives the reply to a lottery-result query for one list row and either swaps in the refreshed
 * period or shows the pending label. onNext casts each emitted object to a response and hands it
 * to handleResponse. A successful, non-empty reply whose first period has a crowdfunding state of
 * 5 or more replaces that row in the adapter's list and redraws it. Empty data, an unsuccessful
 * reply and a stream error all set the text view to the same pending label.
 */
package com.briteria.financial.adapter;

import android.widget.TextView;

import com.briteria.financial.net.response.PeriodResponse;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.util.Logger;

import java.util.List;

import rx.Subscriber;

class AnnounceQuerySubscriber extends Subscriber {
    final PublishAdapter adapter;
    final TextView textView;
    final PeriodResponse response;

    AnnounceQuerySubscriber(PublishAdapter adapter, TextView textView, PeriodResponse response) {
        this.adapter = adapter;
        this.textView = textView;
        this.response = response;
    }

    public void handleResponse(Response<List<PeriodResponse>> result) {
        if(result.isSuccess()) {
            List queryAnnounceData = result.getData();
            if(queryAnnounceData != null && queryAnnounceData.size() != 0) {
                PeriodResponse queryAnnouncePeriodResponse = (PeriodResponse)queryAnnounceData.get(0);
                // Only the first element of the reply is read; a state below 5 leaves both the row
                // and the text unchanged.
                if(queryAnnouncePeriodResponse.getCrowdfundingState().intValue() >= 5) {
                    // Looks up the row by the period it was started for, since rows may have moved
                    // while the query ran; a period no longer in the list is left alone.
                    int position = this.adapter.getPosition(this.response);
                    if (position >= 0) {
                        this.adapter.mObjects.set(position, queryAnnouncePeriodResponse);
                        this.adapter.notifyItemChanged(position);
                    }
                }
            } else {
                this.textView.setText("即将揭晓");
            }
        } else {
            this.textView.setText("即将揭晓");
        }

    }

    @Override
    public void onCompleted() {
        Logger.logDebug("Retrofit call 1 completed");
    }

    @Override
    public void onError(Throwable e) {
        Logger.logError("woops we got an error while getting the list of queryAnnounce", e);
        this.textView.setText("即将揭晓");
    }

    @Override
    public void onNext(Object result) {
        this.handleResponse((Response<List<PeriodResponse>>) result);
    }
}
