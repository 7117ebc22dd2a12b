/*
 * Shows a paged list of exchange goods with pull-to-refresh, load-more and a scroll-to-top button.
 * onCreateView sets up the list and adapter, registers this fragment as the refresh and load-more
 * listener, and requests the first page. getData fetches limit items starting at offset. Its
 * observer either replaces or appends the adapter items, moves offset forward, and ends paging
 * when a page comes back short or empty. offset is shared state: onRefresh resets it to 0 and each
 * non-empty page moves it past the items received.
 */
package com.briteria.financial.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.briteria.financial.activity.exchange.ExchangeDetailsActivity;
import com.briteria.financial.adapter.ExchangeAdapter;
import com.briteria.financial.data.SubscriptionUtil;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.net.response.GoodsExchangeResponse;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.util.AppUtils;
import com.briteria.financial.util.DividerGridItemDecoration;
import com.briteria.financial.util.Logger;
import com.briteria.financial.util.ToastUtil;

import java.io.Serializable;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ExchangeFragment extends ParentFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    @Bind(R.id.layout_exchange)
    CoordinatorLayout layout_exchange;
    @Bind(R.id.fab)
    FloatingActionButton fab;
    @Bind(R.id.lv_exchange)
    EasyRecyclerView lv_exchange;

    ExchangeAdapter mAdapter;
    private ApiService mRequestService;
    private CompositeSubscription mSubscriptions;
    /**
     * Index of the next item to request. It also decides whether an empty result shows the empty
     * view, which happens only when offset is 0.
     */
    Integer offset = 0;
    /**
     * Page size. A page with fewer items than this tells the adapter there is no more data.
     */
    Integer limit = 20;
    float viewY;

    /**
     * Only the fab is bound here. It smoothly scrolls the list back to the first item.
     */
    @Override
    @OnClick({R.id.fab})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab:
                lv_exchange.getRecyclerView().smoothScrollToPosition(0);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_main_exchange, container, false);
        ButterKnife.bind(this, v);
        mRequestService = ServiceFactory.create(mContext);
        mSubscriptions = SubscriptionUtil.getOrCreate(mSubscriptions);

        //下拉刷新框体内控件颜色
        lv_exchange.getSwipeToRefresh().setColorSchemeResources(R.color.main_blue_color);
        lv_exchange.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ExchangeAdapter(mActivity);
        lv_exchange.setAdapterWithProgress(mAdapter);
        lv_exchange.addItemDecoration(new DividerGridItemDecoration(mContext));
        lv_exchange.setItemAnimator(new DefaultItemAnimator());
        lv_exchange.setRefreshListener(this);
        // Reaching the loading footer calls onLoadMore. The end footer appears once getData calls
        // stopMore.
        mAdapter.setMore(R.layout.layout_list_footer_loading, this);
        mAdapter.setNoMore(R.layout.layout_list_footer_end);
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(mContext, ExchangeDetailsActivity.class);
                // The item is cast to Serializable for the extra, so GoodsExchangeResponse must
                // implement it or the cast throws.
                intent.putExtra("GoodsExchangeResponse", (Serializable) mAdapter.getItem(position));
                startActivity(intent);
            }
        });
        // Tapping the error footer calls resumeMore, which restarts the loading that getData
        // halted with pauseMore.
        mAdapter.setError(R.layout.layout_list_footer_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.resumeMore();
            }
        });
        lv_exchange.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            // A running sum of negated dy, so scrolling down makes it negative. The fab shows only
            // once its magnitude exceeds one screen height, for example past 1920 pixels on a
            // 1920-pixel screen.
            private int totalDy = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                totalDy -= dy;
                if (Math.abs(totalDy) <= AppUtils.getInstance().getScreenHeight(mActivity)) {
                    fab.setVisibility(View.GONE);
                } else {
                    fab.setVisibility(View.VISIBLE);
                }
            }
        });

        // The first page is loaded with isLoadMore false, so it replaces the adapter contents.
        getData(false);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unsubscribing before unbind keeps any late callback from reaching lv_exchange after it
        // is set to null.
        SubscriptionUtil.unsubscribe(mSubscriptions);
        ButterKnife.unbind(this);
    }

    @Override
    public void onLoadMore() {

        // Keeps the current offset, so the request asks for the items after the last page
        // received.
        getData(true);
    }

    @Override
    public void onRefresh() {
        // Resetting offset first makes the refresh fetch the first page. isLoadMore false makes
        // onNext replace the list rather than append to it.
        offset = 0;
        getData(false);

    }

    private void getData(final boolean isLoadMore) {

        // Runs on io and delivers on the main thread. It is tied to the fragment lifecycle and
        // kept in mSubscriptions until onDestroyView.
        mSubscriptions.add(mRequestService.getExchangeGoodsList(offset, limit)
                .subscribeOn(Schedulers.io())
                .compose(this.<Response<List<GoodsExchangeResponse>>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<List<GoodsExchangeResponse>>>() {
                    @Override
                    public void onCompleted() {
                        Logger.logDebug("Retrofit call 1 completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logError("woops we got an error while getting the list of GoodsExchangeResponse", e);
                        if (!isLoadMore) {
                        }
                        // A network error shows the error state and pauses load-more, so the error
                        // footer's click can resume it.
                        lv_exchange.showError();
                        mAdapter.pauseMore();

                        ToastUtil.show(mContext, "网络加载错误：" + e.toString());
                    }

                    @Override
                    public void onNext(Response<List<GoodsExchangeResponse>> response) {
                        if (!isLoadMore) {
                        }
                        if (response.isSuccess()) {
                            List<GoodsExchangeResponse> list = response.getData();
                            if (list != null && list.size() != 0) {
                                // Uses the offset returned by the server plus the count received.
                                // A server offset of 20 with 20 items makes the next request start
                                // at 40.
                                offset = response.getOffset() + list.size();
                                if (!isLoadMore) {
                                    mAdapter.clear();
                                    mAdapter.addAll(list);
                                    mAdapter.notifyDataSetChanged();

                                } else {
                                    mAdapter.addAll(list);
                                    mAdapter.notifyDataSetChanged();
                                }
                                // A short page ends paging. With a limit of 20, a page of 7 items
                                // calls stopMore and the end footer appears.
                                if (list.size() < limit) {
                                    mAdapter.stopMore();
                                }

                            } else {
                                ToastUtil.show(mContext, "没有更多的商品");
                                // Only an empty first page shows the empty view. An empty later
                                // page just ends paging.
                                if (offset == 0) {
                                    lv_exchange.showEmpty();
                                }
                                mAdapter.stopMore();
                            }
                        } else {
                            // A failure reported by the server is handled like a network error.
                            lv_exchange.showError();
                            mAdapter.pauseMore();
                            ToastUtil.show(mContext, "获取失败");
                        }
                    }
                }));
    }

}
