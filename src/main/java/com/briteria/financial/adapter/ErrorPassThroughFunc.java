/*
 * Returns the error it is given unchanged and drops the Integer argument. It works as a
 * two-argument Rx function whose output is just the Throwable.
 */
package com.briteria.financial.adapter;

import rx.functions.Func2;

class ErrorPassThroughFunc implements Func2<Throwable, Integer, Throwable>{
    final AnnounceRetryFunc upstream;
    ErrorPassThroughFunc(AnnounceRetryFunc upstream){
        this.upstream = upstream;
    }
    public Throwable passError(Throwable throwable, Integer integer) {
        return throwable;
    }

    @Override
    public Throwable call(Throwable throwable, Integer integer) {
        return passError(throwable,integer);
    }
}
