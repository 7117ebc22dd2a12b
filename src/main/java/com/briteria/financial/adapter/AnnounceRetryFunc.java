/*
 * Maps a stream of errors to a retry signal. Errors are zipped with a one-item stream, so at most
 * one error is paired. RetryDelayFunc then turns that error into a ten-second timer or a rethrow.
 */
package com.briteria.financial.adapter;

import rx.Observable;
import rx.functions.Func1;

class AnnounceRetryFunc implements Func1 {
    final PublishAdapter adapter;

    AnnounceRetryFunc(PublishAdapter adapter) {
        this.adapter = adapter;
    }

    public Observable<?> buildRetryStrategy(Observable<? extends Throwable> params) {
        return params.zipWith(Observable.just(Integer.valueOf(1)), new ErrorPassThroughFunc(this)).flatMap(new RetryDelayFunc(this));
    }

    @Override
    public Object call(Object o) {
        return this.buildRetryStrategy((Observable<? extends Throwable>)o);
    }
}
