/*
 * Helpers for RxJava 1 subscriptions: getOrCreate swaps a null or already unsubscribed
 * CompositeSubscription for a new one, and unsubscribe ignores null.
 */
package com.briteria.financial.data;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class SubscriptionUtil {

    public static CompositeSubscription getOrCreate(CompositeSubscription compositeSubscription) {
        // An unsubscribed composite unsubscribes anything added to it at once, so it has to be
        // replaced before reuse.
        if (compositeSubscription == null || compositeSubscription.isUnsubscribed()) {
            compositeSubscription = new CompositeSubscription();
        }
        return compositeSubscription;
    }

    public static void unsubscribe(Subscription subscription){
        if (null != subscription) subscription.unsubscribe();
    }
}
