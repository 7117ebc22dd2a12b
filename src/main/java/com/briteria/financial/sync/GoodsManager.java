/*
 * Fetches one goods detail over the network and hands the reply to GoodsObserver, which saves it
 * to the cart. The singleton keeps a CompositeSubscription that the observer unsubscribes when it
 * is done, so each updateGoods call gets a fresh composite through getOrCreate.
 */
package com.briteria.financial.sync;

import android.content.Context;

import com.briteria.financial.ParentActivity;
import com.briteria.financial.data.SubscriptionUtil;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.util.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class GoodsManager {
    private static final GoodsManager instance = new GoodsManager();
    CompositeSubscription subscriptions;
    private ApiService api;

    public static GoodsManager getInstance() {
        return instance;
    }

    /**
     * context must be a ParentActivity: it is cast to show the progress indicator, which
     * GoodsObserver hides on both its success and error paths.
     */
    public void updateGoods(Context context, long goodsId) {
        Logger.logDebug("update Goods()");
        subscriptions = SubscriptionUtil.getOrCreate(subscriptions);
        api = ServiceFactory.create(context);
        ((ParentActivity) context).showProgress("");
        subscriptions.add(api.getGoodsDetail(goodsId, null)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new GoodsObserver(this, context))
        );
    }


}
