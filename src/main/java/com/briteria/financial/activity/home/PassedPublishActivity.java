/*
 * Shows past announcements, page by page, for one goods id in an EasyRecyclerView with
 * pull-to-refresh. onCreate reads goods_id from the intent, sets up the adapter's loading, end and
 * error footers plus item clicks, and triggers the first load through onRefresh. A refresh resets
 * pageIndex to 0 and loads with loadMore false; reaching the loading footer loads with loadMore
 * true. Results go to PassedPublishResponseObserver on the main thread, and onDestroy unbinds the
 * views and cancels pending requests.
 */
package com.briteria.financial.activity.home;

import android.content.Intent;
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
import com.briteria.financial.adapter.PassedPublishAdapter;
import com.briteria.financial.data.SubscriptionUtil;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.data.api.ServiceFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 往期揭晓
 */
public class PassedPublishActivity extends SwipeBackActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    @Bind(R.id.lv_publish)
    EasyRecyclerView lv_publish;

    PassedPublishAdapter adapter = null;
    /**
     * onRefresh is the only place in this class that writes pageIndex.
     */
    int pageIndex = 0, pageSize = 20;
    private ApiService goodsService;
    private CompositeSubscription subscriptions;
    /**
     * Taken from the goods_id extra (0 when absent) and sent with every page request.
     */
    private long goodsId;

    /**
     * The last argument to getPeriodAnnounces is always null here. loadMore is false for
     * refresh and true for load-more.
     */
    private void loadData(boolean loadMore) {
        // Adding the request to subscriptions lets onDestroy cancel one that is still in flight.
        subscriptions.add(this.goodsService.getPeriodAnnounces(pageIndex, pageSize, goodsId, null).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new PassedPublishResponseObserver(PassedPublishActivity.this, loadMore)));
    }

    @Override
    @OnClick(R.id.btn_back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_passed_publish);
        ButterKnife.bind(PassedPublishActivity.this);
        // The subscription set and the service must exist before onRefresh, at the end of
        // onCreate, issues the first request.
        subscriptions = SubscriptionUtil.getOrCreate(subscriptions);
        goodsService = ServiceFactory.create(context);
        Intent intent = getIntent();
        goodsId = intent.getLongExtra("goods_id", 0L);
        lv_publish.getSwipeToRefresh().setColorSchemeResources(R.color.main_blue_color);
        lv_publish.setLayoutManager(new LinearLayoutManager(context));
        lv_publish.setAdapterWithProgress(adapter = new PassedPublishAdapter(PassedPublishActivity.this));
        adapter.setMore(R.layout.layout_list_footer_loading, this);
        // Footer shown once the adapter is told there are no more pages.
        adapter.setNoMore(R.layout.layout_list_footer_end);
        adapter.setError(R.layout.layout_list_footer_error).setOnClickListener(
                new PassedPublishResumeListener(PassedPublishActivity.this));
        adapter.setOnItemClickListener(new PassedPublishItemClickListener(PassedPublishActivity.this));
        lv_publish.setRefreshListener(this);
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        SubscriptionUtil.unsubscribe(subscriptions);
    }

    @Override
    public void onLoadMore() {
        loadData(true);
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 before loading makes a pull-to-refresh fetch the first page again.
        pageIndex = 0;
        loadData(false);
    }
}
