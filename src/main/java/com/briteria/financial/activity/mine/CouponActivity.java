/*
 * Shows the signed-in user's coupons in a pull-to-refresh list. onCreate binds the views, builds
 * the API service and the adapter, then calls onRefresh once. onRefresh also runs on a pull and
 * from the tv_refresh button. Each request joins the CompositeSubscription, which onDestroy
 * unsubscribes, and its result replaces the adapter's contents on the main thread.
 */
package com.briteria.financial.activity.mine;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briteria.financial.ParentActivity;
import com.briteria.financial.R;
import com.briteria.financial.adapter.CouponAdapter;
import com.briteria.financial.data.SubscriptionUtil;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.net.response.CouponResponse;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.util.Logger;
import com.briteria.financial.util.ToastUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 我的卡券: every coupon of the signed-in user.
 */
public class CouponActivity extends ParentActivity implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.lv_coupon)
    EasyRecyclerView lv_coupon;
    CouponAdapter couponAdapter;
    private ApiService api;
    private CompositeSubscription subscriptions;

    @OnClick({R.id.btn_back, R.id.tv_refresh})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_refresh:
                onRefresh();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // All four filters are passed as null. The request runs on an io thread and is bound to
        // the activity lifecycle. It delivers on the main thread because the callbacks touch
        // views.
        subscriptions.add(api.getUserCoupons(null, null, null, null)
                .subscribeOn(Schedulers.io())
                .compose(this.<Response<List<CouponResponse>>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<List<CouponResponse>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logError("woops we got an error while getting coupons", e);
                        // Both the error and the result callback stop the refresh spinner first,
                        // so it does not keep spinning after a failure.
                        lv_coupon.setRefreshing(false);
                        lv_coupon.showError();
                    }

                    @Override
                    public void onNext(Response<List<CouponResponse>> response) {
                        lv_coupon.setRefreshing(false);
                        // A server-side failure shows the error view and the server's message, and
                        // does not touch the adapter.
                        if (!response.isSuccess()) {
                            lv_coupon.showError();
                            ToastUtil.show(context, response.getRetmsg());
                            return;
                        }
                        // Clearing before addAll makes a refresh replace the list instead of
                        // appending to it; an empty result then switches to the empty view.
                        couponAdapter.clear();
                        couponAdapter.addAll(response.getData());
                        if (couponAdapter.getCount() == 0) {
                            lv_coupon.showEmpty();
                        }
                    }
                }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_coupon);
        ButterKnife.bind(this);
        // Must run before the onRefresh call below, which adds its request to this container.
        subscriptions = SubscriptionUtil.getOrCreate(subscriptions);
        api = ServiceFactory.create(context);
        lv_coupon.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is assigned here, before the first onRefresh, whose onNext uses it.
        lv_coupon.setAdapterWithProgress(couponAdapter = new CouponAdapter());
        lv_coupon.setRefreshListener(this);
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Cancels requests still running so their callbacks do not reach views that are no longer
        // bound.
        SubscriptionUtil.unsubscribe(subscriptions);
    }
}
