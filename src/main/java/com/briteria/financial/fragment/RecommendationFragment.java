/*
 * Shows a paged, two-column grid of recommended goods fetched from ApiService.getRecommendGoods,
 * filtered by values read from the fragment arguments. onCreate reads the filters, and
 * onCreateView builds the grid, adapter and request service. Loading starts either in
 * onActivityCreated or in onFirstUserVisible, depending on userVisibleHint. getData(false)
 * refetches from offset 0 and replaces the list, while getData(true), driven by the adapter's
 * load-more footer, appends the next page. Results arrive on the main thread, where they advance
 * the shared offset and turn off the pull-to-refresh spinner, which lives in the host HomeFragment
 * or CategoryGoodsActivity depending on entrance.
 */
package com.briteria.financial.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.briteria.financial.BaseLazyFragment;
import com.briteria.financial.R;
import com.briteria.financial.activity.home.CategoryGoodsActivity;
import com.briteria.financial.activity.home.GoodsDetailsActivity;
import com.briteria.financial.adapter.SnatchAdapter;
import com.briteria.financial.data.SubscriptionUtil;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.net.response.GoodsResponse;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.util.DividerGridItemDecoration;
import com.briteria.financial.util.Logger;
import com.briteria.financial.util.ToastUtil;

import java.io.Serializable;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class RecommendationFragment extends BaseLazyFragment implements RecyclerArrayAdapter.OnLoadMoreListener {

    @Bind(R.id.gv_snatch)
    EasyRecyclerView gv_snatch;
    SnatchAdapter mAdapter;
    /**
     * Start index of the next page to request; getData(false) resets it to 0, and each non-empty
     * result sets it to the server's offset plus the number of items received.
     */
    Integer offset = 0;
    /**
     * Page size sent with each request; a page shorter than this ends load-more.
     */
    Integer limit = 20;
    /**
     * These filters are read from arguments, where 0 maps to null, and getData sends them.
     */
    private Integer price = null;
    /**
     * Stays 1 only when the fragment has no arguments; with arguments, a missing or 0 value
     * becomes null.
     */
    private Integer sortCategory = 1;
    private Integer category = null;
    private String goodsName = null;

    /**
     * Set only through sortGoods and sent unchanged with every later request.
     */
    private Integer sortType = null;
    private ApiService mRequestService;
    private CompositeSubscription mSubscriptions;

    /**
     * Selects where findSwipeRefreshLayout looks for the spinner; onCreate overwrites it with the
     * "entrance" argument, which is null if absent and so falls to the CategoryGoodsActivity
     * branch.
     */
    String entrance = "HomeFragment";
    private boolean userVisibleHint = true;//为false时在onActivityCreated中直接加载数据，否则在首次可见时加载

    /**
     * 获取SwipeRefreshLayout，有多处获取可用这个方法来实现
     */
    SwipeRefreshLayout findSwipeRefreshLayout(String entrance) {
        // Any exception, such as a failed cast or no HomeFragment under R.id.fm_home, is swallowed
        // and yields null, which refreshing treats as nothing to update.
        try {
            if ("HomeFragment".equals(entrance)) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                HomeFragment indexFragment = (HomeFragment) fm.findFragmentById(R.id.fm_home);
                return indexFragment.layout_refresh;
            } else {
                return ((CategoryGoodsActivity) mActivity).layout_refresh;
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 请求商品数据
     *
     * @param loadMore true为加载下一页，false为从头刷新
     */
    public void getData(final boolean loadMore) {
        // A refresh restarts paging; a load-more keeps the offset set by the last non-empty page.
        if (!loadMore) {
            offset = 0;
        }
        // The request runs on the io scheduler and its callbacks on the main thread because they
        // touch views and the adapter; the subscription is kept in mSubscriptions so onDestroyView
        // can cancel it.
        mSubscriptions.add(mRequestService.getRecommendGoods(offset, limit, sortCategory, price, category, goodsName, sortType)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<List<GoodsResponse>>>() {
                    @Override
                    public void onCompleted() {
                        Logger.logDebug("Retrofit call 1 completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logError("woops we got an error while getting the list of GoodsResponse", e);
                        // Only refreshes turn the spinner off; load-more failures are shown in the
                        // footer instead.
                        if (!loadMore) {
                            refreshing(findSwipeRefreshLayout(entrance), false);
                        }
                        gv_snatch.showError();
                        // pauseMore shows the error footer set in onCreateView; tapping it calls
                        // resumeMore so the page can be tried again.
                        mAdapter.pauseMore();
                        ToastUtil.show(mContext, "网络加载错误：" + e.toString());
                    }

                    @Override
                    public void onNext(Response<List<GoodsResponse>> response) {
                        if (!loadMore) {
                            refreshing(findSwipeRefreshLayout(entrance), false);
                        }
                        // 处理结果
                        if (response.isSuccess()) {
                            List<GoodsResponse> entities = response.getData();
                            if (entities == null || entities.size() == 0) {
                                ToastUtil.show(mContext, "没有更多的商品");
                                // After a refresh offset is 0, so an empty first page shows the
                                // empty view, while an empty later page only ends load-more.
                                if (offset == 0) {
                                    gv_snatch.showEmpty();
                                }
                                mAdapter.stopMore();
                            } else {
                                // Example: a request at offset 20 that returns offset 20 and 20
                                // items sets offset to 40 for the next load-more; the server's
                                // echoed offset is used, not the local one.
                                offset = response.getOffset() + entities.size();
                                if (loadMore) {
                                    mAdapter.addAll(entities);
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    // A refresh replaces the whole list rather than appending to
                                    // the old items.
                                    mAdapter.clear();
                                    mAdapter.addAll(entities);
                                    mAdapter.notifyDataSetChanged();
                                }
                                // Example: with limit 20, a page of 7 items means there is no
                                // further page, so the footer switches to the no-more view.
                                if (entities.size() < limit) {
                                    mAdapter.stopMore();
                                }
                            }
                        } else {
                            gv_snatch.showError();
                            mAdapter.pauseMore();
                            ToastUtil.show(mContext, "获取失败");
                        }
                    }
                }));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getBoolean returns false when the key is absent, so arguments without userVisibleHint
        // load here at once; with no arguments the field stays true and loading waits for
        // onFirstUserVisible.
        if (!userVisibleHint) {
            getData(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt returns 0 for a missing key, so 0 and absent both mean no filter and are sent
            // to the request as null.
            if (arguments.getInt("sortCategory") == 0) {
                sortCategory = null;
            } else {
                sortCategory = arguments.getInt("sortCategory");
            }
            entrance = arguments.getString("entrance");

            if (arguments.getInt("price") == 0) {
                price = null;
            } else {
                price = arguments.getInt("price");
            }
            goodsName = arguments.getString("goodsName");

            if (arguments.getInt("category") == 0) {
                category = null;
            } else {
                category = arguments.getInt("category");
            }
            userVisibleHint = arguments.getBoolean("userVisibleHint");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_snatch, container, false);
        ButterKnife.bind(this, view);
        mRequestService = ServiceFactory.create(mContext);
        mSubscriptions = SubscriptionUtil.getOrCreate(mSubscriptions);

        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2,//两列
                StaggeredGridLayoutManager.VERTICAL);
        gv_snatch.setLayoutManager(gridLayoutManager);

        mAdapter = new SnatchAdapter(mActivity);
        gv_snatch.setAdapterWithProgress(mAdapter);
        gv_snatch.addItemDecoration(new DividerGridItemDecoration(mContext));//分集线
        gv_snatch.setItemAnimator(new DefaultItemAnimator());

        // Registers this fragment as the load-more listener, so the loading footer leads to
        // onLoadMore and then getData(true).
        mAdapter.setMore(R.layout.layout_list_footer_loading, this);
        mAdapter.setNoMore(R.layout.layout_list_footer_end);

        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                // The clicked GoodsResponse is passed as a Serializable extra, so the cast
                // requires it to implement Serializable.
                intent.putExtra("goodsResponse", (Serializable) mAdapter.getItem(position));
                // Started from the activity with request code 2, so the result goes to the host
                // activity's onActivityResult rather than to this fragment.
                mActivity.startActivityForResult(intent, 2);
            }
        });

        mAdapter.setError(R.layout.layout_list_footer_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.resumeMore();
            }
        });

        gv_snatch.setEnabled(false);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //使用完mSubscriptions后注意清空mSubscriptions，避免内存无故占用
        SubscriptionUtil.unsubscribe(mSubscriptions);
        // Runs after unsubscribing, so no pending callback reaches gv_snatch or the spinner after
        // the binding is cleared.
        ButterKnife.unbind(this);
    }

    @Override
    public void onFirstUserVisible() {
        // Turns the spinner on first; the result or error of getData(false) turns it off.
        refreshing(findSwipeRefreshLayout(entrance), true);
        getData(false);
    }

    @Override
    public void onLoadMore() {
        // Called by the adapter when its loading footer appears; appends the page at the current
        // offset.
        getData(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止刷新
        refreshing(findSwipeRefreshLayout(entrance), false);
    }

    void refreshing(final SwipeRefreshLayout layout, final boolean refreshing) {
        if (layout != null) {
            // setRefreshing is posted to the layout's message queue, so it runs on the UI thread
            // after the work already queued there; a null layout is ignored.
            layout.post(new Runnable() {
                @Override
                public void run() {
                    layout.setRefreshing(refreshing);
                }
            });
        }
    }

    /**
     * Stores sortType, then reloads from offset 0 with it.
     */
    public void sortGoods(Integer sortType) {
        this.sortType = sortType;
        getData(false);
    }
}
