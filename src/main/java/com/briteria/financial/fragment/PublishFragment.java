/*
 * Shows the latest announced periods in a two-column staggered grid with pull-to-refresh and paged
 * loading of 20 items. getData fetches from offset, and its observer either replaces the list on
 * refresh or appends on load more. It moves offset to the server's offset plus the item count and
 * stops paging when a page is short or empty. Tapping an item opens GoodsDetailsActivity with a
 * GoodsResponse built from the period, and a floating button that appears after scrolling more
 * than a screen scrolls back to the top. A CountdownHelper is shared with the adapter from setup
 * until onDestroy, which also unbinds views and unsubscribes the requests.
 */
package com.briteria.financial.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.briteria.financial.ParentFragment;
import com.briteria.financial.R;
import com.briteria.financial.activity.home.GoodsDetailsActivity;
import com.briteria.financial.adapter.PublishAdapter;
import com.briteria.financial.data.SubscriptionUtil;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.net.response.GoodsResponse;
import com.briteria.financial.net.response.PeriodResponse;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.util.AppUtils;
import com.briteria.financial.util.exposure.CountdownHelper;
import com.briteria.financial.util.DividerGridItemDecoration;
import com.briteria.financial.util.Logger;
import com.briteria.financial.util.ToastUtil;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 最新揭晓
 */
public class PublishFragment extends ParentFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    @Bind(R.id.fab)
    FloatingActionButton fab;
    @Bind(R.id.gv_publish)
    EasyRecyclerView gv_publish;
    @Bind(R.id.layout_publish)
    CoordinatorLayout layout_publish;

    /**
     * Start index of the next page; reset to 0 before a refresh and otherwise advanced in getData.
     */
    int offset = 0;
    /**
     * Page size; a page with fewer items marks the end of the list.
     */
    int limit = 20;
    private CompositeSubscription mSubscriptions;
    PublishAdapter mAdapter;
    private ApiService mRequestService;
    private CountdownHelper mCountdownHelper;
    private float viewY;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_publish, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The service and subscription container must exist before the adapter is built, since
        // both are passed to it.
        mRequestService = ServiceFactory.create(mContext);
        mSubscriptions = SubscriptionUtil.getOrCreate(mSubscriptions);

        gv_publish.getSwipeToRefresh().setColorSchemeResources(R.color.main_blue_color);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        gv_publish.setLayoutManager(layoutManager);
        mAdapter = new PublishAdapter(mActivity, mRequestService, mSubscriptions);
        gv_publish.setAdapterWithProgress(mAdapter);

        gv_publish.addItemDecoration(new DividerGridItemDecoration(mContext));
        gv_publish.setItemAnimator(new DefaultItemAnimator());
        // Reaching the loading footer calls onLoadMore; setNoMore and setError pick the footers
        // shown at the end of the list and after a failed page.
        mAdapter.setMore(R.layout.layout_list_footer_loading, this);
        mAdapter.setNoMore(R.layout.layout_list_footer_end);
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                PeriodResponse item = mAdapter.getItem(position);
                // All fields except the 0L argument are copied from the tapped period.
                GoodsResponse response = new GoodsResponse(item.getGoodsId(), item.getPeriod(), item.getGoodsName(), item.getCrowdfundingTotalTimes(), item.getCrowdfundingTimes(), item.getCrowdfundingState(), item.getImgUrls(), 0L,item.getPublishTime());
                intent.putExtra("goodsResponse", response);
                // Called on the activity with request code 2, so the result goes to the activity's
                // onActivityResult and not to this fragment.
                mActivity.startActivityForResult(intent,2);
            }
        });
        mAdapter.setError(R.layout.layout_list_footer_error)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the error footer asks the adapter to resume paging after a
                        // failure.
                        mAdapter.resumeMore();
                    }
                });

        gv_publish.setRefreshListener(this);
        // Must come after the adapter is created above, because startCountDown hands the helper to
        // mAdapter.
        startCountDown();
        // First page: offset 0 with getData(false) replaces the list content.
        offset = 0;
        getData(false);

        // 滚动超过一屏高度时显示回到顶部按钮
        gv_publish.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            int mTotalDy;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Adds the negated scroll, so scrolling down 3000 px gives mTotalDy -3000; with a
                // 1920 px screen the absolute value exceeds the height and the button shows.
                // Scrolling back to within a screen of the start hides it again.
                mTotalDy += -dy;
                if (Math.abs(mTotalDy) <= AppUtils.getInstance().getScreenHeight(mActivity)) {
                    fab.setVisibility(View.GONE);
                } else
                    fab.setVisibility(View.VISIBLE);
            }
        });
    }

    private void getData(final boolean isLoadMore){
        mSubscriptions.add(mRequestService.getPeriodAnnounces(offset, limit, null, null)
                .subscribeOn(Schedulers.io())
                .compose(PublishFragment.this.<Response<List<PeriodResponse>>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<List<PeriodResponse>>>() {
                    @Override
                    public void onCompleted() {
                        Logger.logDebug("Retrofit call 1 completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logError("woops we got an error while getting the list of queryAnnounce", e);
                        // Only a refresh shows the spinner, so only then is it stopped; paging is
                        // paused so the error footer can retry.
                        if (!isLoadMore)
                            gv_publish.setRefreshing(false);
                        gv_publish.showError();
                        mAdapter.pauseMore();
                        ToastUtil.show(mContext, "网络加载错误："+e.toString());
                    }

                    @Override
                    public void onNext(Response<List<PeriodResponse>> response) {
                        if (!isLoadMore)
                            gv_publish.setRefreshing(false);
                        if (response.isSuccess()){
                            List<PeriodResponse> data = response.getData();
                            if (data != null && data.size() != 0) {
                                // The next offset follows the server's offset rather than the
                                // local one, e.g. server offset 20 with 20 items gives 40.
                                offset = response.getOffset()+ data.size();
                                if (!isLoadMore){
                                    // A refresh clears before adding so earlier pages don't
                                    // remain.
                                    mAdapter.clear();
                                    mAdapter.addAll(data);
                                    mAdapter.notifyDataSetChanged();
                                }else{
                                    mAdapter.addAll(data);
                                    mAdapter.notifyDataSetChanged();
                                }
                                // A short page, e.g. 7 of 20, means no further page, so paging
                                // stops.
                                if (data.size() < limit){
                                    mAdapter.stopMore();
                                }
                            }else{
                                // An empty page shows the empty view only if offset is still 0;
                                // otherwise the list ends with the no-more footer.
                                ToastUtil.hide(mContext,"没有更多揭晓记录");
                                if (offset == 0)
                                    gv_publish.showEmpty();
                                mAdapter.stopMore();
                            }
                        }else {
                            // An unsuccessful response is handled like a network error, except
                            // that the spinner was already stopped above.
                            gv_publish.showError();
                            mAdapter.pauseMore();
                            ToastUtil.show(mContext, "获取失败");
                        }
                    }
                }));
    }

    @OnClick(R.id.fab)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab:
                // Scrolls back to the first item; the scroll listener then hides the button once
                // within a screen of the start.
                gv_publish.getRecyclerView().smoothScrollToPosition(0);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Resetting offset makes the request start at the first page and its result replace the
        // list.
        offset = 0;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        // Keeps the current offset, which the previous successful page advanced.
        getData(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper is detached and cleared before the views are unbound and the requests
        // unsubscribed.
        cancelCountDown();
        ButterKnife.unbind(this);
        SubscriptionUtil.unsubscribe(mSubscriptions);
    }

    private void startCountDown() {
        mCountdownHelper = CountdownHelper.create();
        mAdapter.setCountdownListener(mCountdownHelper);
    }

    private void cancelCountDown() {
        // The adapter stops using the helper before clearAll runs, and the field is nulled
        // afterwards.
        mAdapter.setCountdownListener(null);
        if (mCountdownHelper != null) {
            mCountdownHelper.clearAll();
            mCountdownHelper = null;
        }
    }
}
