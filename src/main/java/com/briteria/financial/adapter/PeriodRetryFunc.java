/*
 * Checks a period-list response and throws RuntimeException("retry") when the call succeeded and
 * its first period has a crowdfunding state of 4 or below. Otherwise it returns the response
 * unchanged. Inside an Rx map, the throw becomes an onError that a retry operator can turn into a
 * new request.
 */
package com.briteria.financial.adapter;

import com.briteria.financial.net.response.PeriodResponse;
import com.briteria.financial.net.response.Response;

import java.util.List;

import rx.functions.Func1;

class PeriodRetryFunc implements Func1<Response<List<PeriodResponse>>,Response<List<PeriodResponse>>>{
    final PublishAdapter publishAdapter;
    PeriodRetryFunc(PublishAdapter publishAdapter){
        this.publishAdapter = publishAdapter;
    }
    public Response<List<PeriodResponse>> checkRetry(Response<List<PeriodResponse>> listResponse) {
        // Example: state 4 throws, while state 5, a failed response, or null or empty data pass
        // through. Only element 0 is checked.
        if (listResponse.isSuccess())
            if (listResponse.getData() != null &&
                    !listResponse.getData().isEmpty() &&
                    listResponse.getData().get(0).getCrowdfundingState() <= 4) {
                throw new RuntimeException("retry");
            }
        return listResponse;
    }

    @Override
    public Response<List<PeriodResponse>> call(Response<List<PeriodResponse>> listResponse) {
        return checkRetry(listResponse);
    }
}
