/*
 * Shows a paged list of exchange orders in an EasyRecyclerView, with swipe-to-refresh and a
 * load-more footer. Refresh, first visibility and footer scrolling all go through getData. getData
 * asks the API for a page at offset, limit and the optional process filter, then fills
 * BuyRecordAdapter on the main thread. offset is shared state between calls: it is reset to 0 for
 * a fresh load and moved past each page received. Views, the API service and the adapter must be
 * set up in onActivityCreated before any load, and pending requests are cancelled in onDestroyView
 * before the views are unbound.
 */
package com.briteria.financial.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.briteria.financial.ParentFragment;
import com.briteria.financial.R;
import com.briteria.financial.activity.exchange.ExchangeDetailsActivity;
import com.briteria.financial.adapter.BuyRecordAdapter;
import com.briteria.financial.data.SubscriptionUtil;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.net.response.ExchangeOrderViewMD;
import com.briteria.financial.util.AppUtils;
import com.briteria.financial.util.DividerGridItemDecoration;
import com.briteria.financial.util.Logger;
import com.briteria.financial.util.RecycleViewDivider;
import com.briteria.financial.util.ToastUtil;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ExchangeRecordFragment extends ParentFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    @Bind(R.id.lv_snatch) EasyRecyclerView lv_snatch;
    BuyRecordAdapter mAdapter;
    /**
     * Start index of the next page to request; 0 means the first page.
     */
    Integer offset = 0;
    /**
     * Page size; a page shorter than this ends paging.
     */
    Integer limit = 20;

    private LinearLayoutManager mLayoutManager;
    private ApiService mRequestService;
    private CompositeSubscription mSubscriptions;

    /**
     * Set once the views are bound, so a visibility change that arrives before onCreateView does
     * not start a load.
     */
    private boolean isCreateView = false;

    /**
     * Optional filter read from the arguments; stays null when there are no arguments.
     */
    private Integer process = null;

    /**
     * Passing false reloads from offset 0 and replaces the list; passing true appends the next
     * page. Each request is added to mSubscriptions so onDestroyView can cancel it.
     */
    public void getData(final boolean isLoadMore) {
        if (!isLoadMore)
            offset = 0;
        mSubscriptions.add(
                mRequestService.getExchangeOrders(offset, limit, process)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<com.briteria.financial.net.response.Response<List<ExchangeOrderViewMD>>>() {
                            @Override
                            public void onCompleted() {
                                Logger.logDebug("Retrofit call 1 completed");
                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger.logError("woops we got an error while getting the list of GoodsResponse", e);
                                // Only a fresh load started the swipe spinner, so only a fresh
                                // load stops it; load-more failures pause the footer, whose error
                                // view retries through resumeMore.
                                if (!isLoadMore)
                                    lv_snatch.setRefreshing(false);
                                lv_snatch.showError();
                                mAdapter.pauseMore();
                                ToastUtil.show(mContext, "网络加载错误：" + e.toString());
                            }

                            @Override
                            public void onNext(com.briteria.financial.net.response.Response<List<ExchangeOrderViewMD>> response) {
                                if (!isLoadMore)
                                    lv_snatch.setRefreshing(false);
                                if (response.isSuccess()) {
                                    List<ExchangeOrderViewMD> goodsList = response.getData();

                                    if (goodsList == null || goodsList.size() == 0) {
                                        ToastUtil.show(mContext, "没有更多的参与记录");
                                        // offset is still 0 only when nothing has been loaded yet,
                                        // so the empty view appears for an empty first page and
                                        // not at the end of a longer list.
                                        if (offset == 0) {
                                            lv_snatch.showEmpty();
                                        }
                                        mAdapter.stopMore();
                                    } else {
                                        // Example: the server reports offset 20 and returns 20
                                        // items, so the next load-more asks from offset 40.
                                        offset = response.getOffset()+goodsList.size();
                                        if (!isLoadMore) {
                                            // A fresh load drops the old rows before adding the
                                            // new page, so a refresh never shows duplicates.
                                            mAdapter.clear();
                                            mAdapter.addAll(goodsList);
                                            mAdapter.notifyDataSetChanged();
                                        } else {
                                            mAdapter.addAll(goodsList);
                                            mAdapter.notifyDataSetChanged();
                                        }

                                        // Example: a page of 7 items with limit 20 means the
                                        // server has no more, so the no-more footer replaces the
                                        // loading one.
                                        if (goodsList.size() < limit)
                                            mAdapter.stopMore();
                                    }
                                } else {
                                    // The call itself succeeded but the server reported failure;
                                    // handled like a network error.
                                    lv_snatch.showError();
                                    mAdapter.pauseMore();
                                    ToastUtil.show(mContext, "获取失败");
                                }
                            }
                        }));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The service, subscriptions and adapter are all created here, so getData must not run
        // before this method.
        mRequestService = ServiceFactory.create(mContext);
        mSubscriptions = SubscriptionUtil.getOrCreate(mSubscriptions);

        lv_snatch.getSwipeToRefresh().setColorSchemeResources(R.color.main_blue_color);

        mLayoutManager = new LinearLayoutManager(mActivity);

        // Adds a 10 dp divider in a light grey between rows.
        lv_snatch.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL,
                AppUtils.getInstance().dp2px(10), Color.parseColor("#efefea")));
        lv_snatch.setLayoutManager(mLayoutManager);
        lv_snatch.setAdapterWithProgress(mAdapter = new BuyRecordAdapter(mActivity));
        lv_snatch.addItemDecoration(new DividerGridItemDecoration(mContext));
        lv_snatch.setItemAnimator(new DefaultItemAnimator());

        // The loading footer calls onLoadMore on this fragment when it comes into view; the
        // no-more footer is shown after stopMore.
        mAdapter.setMore(R.layout.layout_list_footer_loading, this);
        mAdapter.setNoMore(R.layout.layout_list_footer_end);

        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(mContext, ExchangeDetailsActivity.class);
                // Opens the details screen for the tapped order, passing its goods id under the
                // key goodsId.
                intent.putExtra("goodsId", mAdapter.getItem(position).getGoodsId());
                startActivity(intent);
            }
        });

        // Tapping the error footer resumes load-more, which requests the same offset again.
        mAdapter.setError(R.layout.layout_list_footer_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.resumeMore();
            }
        });
        lv_snatch.setRefreshListener(this);


        // Loads only if the page is already visible; otherwise setUserVisibleHint starts the first
        // load.
        if (getUserVisibleHint()) {
            offset = 0;
            getData(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, so both an absent process and a value of
            // 0 become null.
            process = (bundle.getInt("process") == 0) ? null : bundle.getInt("process");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_buy_record, container, false);
        ButterKnife.bind(this, view);
        // From here on setUserVisibleHint may start loading.
        isCreateView = true;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests are cancelled before ButterKnife clears lv_snatch, so no late callback reaches
        // a null view.
        SubscriptionUtil.unsubscribe(mSubscriptions);
        ButterKnife.unbind(this);
    }

    /**
     * 上拉加载的逻辑
     */
    @Override
    public void onLoadMore() {
        // Continues from the current offset and appends.
        getData(true);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always restarts from the first page.
        offset = 0;
        getData(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //可见且view已经创建了才加载数据
        if (isCreateView && isVisibleToUser) {
            // Each time the page becomes visible it reloads from the first page.
            offset = 0;
            getData(false);
        }
    }
}
