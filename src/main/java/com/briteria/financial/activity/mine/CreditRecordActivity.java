/*
 * Lists the user's credit trade records in a pull-to-refresh list that loads more pages. onCreate
 * sets up the service and adapter, registers this activity as the refresh and load-more listener,
 * and starts the first load through onRefresh. Both refresh and load-more call loadRecords, which
 * fetches one page on an IO thread. The result goes to a CreditRecordObserver on the main thread,
 * together with whether the load is a load-more. Subscriptions collect in a CompositeSubscription
 * that onDestroy unsubscribes.
 */
package com.briteria.financial.activity.mine;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.briteria.financial.R;
import com.briteria.financial.SwipeBackActivity;
import com.briteria.financial.adapter.CreditRecordAdapter;
import com.briteria.financial.data.SubscriptionUtil;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.user.UserManager;
import com.briteria.financial.util.DividerGridItemDecoration;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 积分明细
 */
public class CreditRecordActivity extends SwipeBackActivity
        implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    @Bind(R.id.lv_point)
    EasyRecyclerView lv_point;
    /**
     * Page index sent with each request. onRefresh resets it to 0, and nothing in this class
     * advances it.
     */
    int pageIndex = 0;
    int pageSize = 20;
    CreditRecordAdapter recordAdapter = null;
    private ApiService recordService;
    private CompositeSubscription subscriptions;

    /**
     * isMore is passed through to the observer, marking a load-more as opposed to a refresh.
     */
    private void loadRecords(final boolean isMore) {
        // Requests page pageIndex of pageSize records for the current user's uid, passing null for
        // the last two arguments. bindToLifecycle ties the stream to the activity lifecycle, and
        // observeOn delivers results on the main thread, where the adapter may be touched.
        Subscription subscription = recordService.getTradeList(pageIndex, pageSize, UserManager.getInstance().getUserInfo().uid, null, null)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CreditRecordObserver(this, isMore));
        // Kept so onDestroy can cancel a request still in flight.
        subscriptions.add(subscription);
    }

    @OnClick(R.id.btn_back)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_credit_record);
        ButterKnife.bind(this);

        // Must run before the first loadRecords, which adds to this collection; onRefresh at the
        // end of onCreate triggers that first call.
        subscriptions = SubscriptionUtil.getOrCreate(subscriptions);

        recordService = ServiceFactory.create(context);
        lv_point.getSwipeToRefresh().setColorSchemeResources(R.color.main_blue_color);
        lv_point.setLayoutManager(new LinearLayoutManager(context));
        lv_point.addItemDecoration(new DividerGridItemDecoration(context));
        lv_point.setAdapterWithProgress(recordAdapter = new CreditRecordAdapter(this));
        // setMore makes reaching the loading footer call this activity's onLoadMore. setNoMore and
        // setError give the footers for the end of data and for a failed page.
        recordAdapter.setMore(R.layout.layout_list_footer_loading, this);
        recordAdapter.setNoMore(R.layout.layout_list_footer_end);
        // Tapping the error footer goes to a CreditRecordLoadMoreListener given this activity.
        recordAdapter.setError(R.layout.layout_list_footer_error).setOnClickListener(new CreditRecordLoadMoreListener(this));
        recordAdapter.setOnItemClickListener(new CreditRecordItemClickListener(this));
        lv_point.setRefreshListener(this);
        // Initial load of page 0, marked as a refresh.
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        SubscriptionUtil.unsubscribe(subscriptions);
    }

    @Override public void onLoadMore() {
        loadRecords(true);
    }

    @Override public void onRefresh() {
        // Reset before loading so a refresh always asks for the first page, with isMore false.
        pageIndex = 0;
        loadRecords(false);
    }
}
