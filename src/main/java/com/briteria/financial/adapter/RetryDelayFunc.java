/*
 * Decides what one failed announcement query does next. A RuntimeException whose message is
 * exactly "retry" yields a timer that emits after ten seconds. Any other throwable, or a null
 * message, is re-emitted as an error.
 */
package com.briteria.financial.adapter;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

class RetryDelayFunc implements Func1 {
    final AnnounceRetryFunc retryFunc;

    RetryDelayFunc(AnnounceRetryFunc retryFunc) {
        this.retryFunc = retryFunc;
    }

    public Observable<?> resolveRetryDelay(Throwable throwable) {
        return throwable instanceof RuntimeException && "retry".equals(throwable.getMessage())?Observable.timer(10L, TimeUnit.SECONDS):Observable.error(throwable);
    }

    @Override
    public Object call(Object o) {
        return this.resolveRetryDelay((Throwable) o);
    }
}
