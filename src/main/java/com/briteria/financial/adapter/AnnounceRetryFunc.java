package com.briteria.financial.adapter;

import rx.Observable;
import rx.functions.Func1;

/**
 * Retry handler for the announce query, built by zipping the error stream with a count.
 */
class AnnounceRetryFunc implements Func1 {
    final PublishAdapter objects;

    AnnounceRetryFunc(PublishAdapter objects) {
        this.objects = objects;
    }

    public Observable<?> buildRetryStrategy(Observable<? extends Throwable> params) {
        // Every error gets a count, so the query is retried (every 10 s) until the draw is in.
        return params.zipWith(Observable.range(1, Integer.MAX_VALUE), new ErrorPassThroughFunc(this)).flatMap(new RetryDelayFunc(this));
    }

    @Override
    public Object call(Object o) {
        return this.buildRetryStrategy((Observable<? extends Throwable>)o);
    }
}
