/*
 * Lists the current user's shares in a pull-to-refresh list that requests 20 items per page.
 * onCreate prepares the list, footers and listeners and loads the first page. onRefresh resets
 * pageNo to 0 before loading, and onLoadMore loads with loadMore set to true. Each request runs on
 * the io scheduler, is tied to the activity lifecycle, is delivered on the main thread to a
 * MyShareObserver, and is held in subscriptions, which onDestroy unsubscribes.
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
import com.briteria.financial.adapter.ShareAdapter;
import com.briteria.financial.user.UserManager;
import com.briteria.financial.data.SubscriptionUtil;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.net.response.ShareResponse;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MyShareActivity extends SwipeBackActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    @Bind(R.id.lv_show)
    EasyRecyclerView lv_show;
    ShareAdapter adapter;
    /**
     * Page index for the next request; it starts at 0 and onRefresh resets it to 0.
     */
    int pageNo = 0;
    int pageSize = 20;
    private ApiService shareApi;
    private CompositeSubscription subscriptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_my_share);
        ButterKnife.bind(this);
        shareApi = ServiceFactory.create(context);
        // Created before the loadShares call at the end of onCreate, which adds its subscription
        // to this set.
        subscriptions = SubscriptionUtil.getOrCreate(subscriptions);
        lv_show.getSwipeToRefresh().setColorSchemeResources(R.color.main_blue_color);
        lv_show.setLayoutManager(new LinearLayoutManager(context));
        lv_show.setAdapterWithProgress(adapter = new ShareAdapter(this));
        adapter.setMore(R.layout.layout_list_footer_loading, this);
        adapter.setNoMore(R.layout.layout_list_footer_end);
        adapter.setError(R.layout.layout_list_footer_error).setOnClickListener(new MyShareRetryListener(this));
        adapter.setOnItemClickListener(new MyShareItemClickListener(this));
        lv_show.setRefreshListener(this);
        // Loading directly instead of through onRefresh gives the same first page here, because
        // pageNo still holds its initial 0.
        loadShares(false);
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
    public void onLoadMore() {
        loadShares(true);
    }

    @Override
    public void onRefresh() {
        pageNo = 0;
        loadShares(false);
    }

    private void loadShares(boolean loadMore) {
        // bindToLifecycle also ends the stream at the matching lifecycle event, besides the
        // unsubscribe in onDestroy; the user info must be non-null because its uid is read
        // directly.
        subscriptions.add(shareApi.getShareList(pageNo, pageSize, UserManager.getInstance().getUserInfo().uid)
                .subscribeOn(Schedulers.io()).compose(this.<Response<List<ShareResponse>>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyShareObserver(this, loadMore)));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any request still in progress before the views are unbound.
        SubscriptionUtil.unsubscribe(subscriptions);
        ButterKnife.unbind(this);
    }
}
