/*
 * Shows a paged two-column grid of goods from the goods-list API, hosted either in the home screen
 * or in a category screen, as told by the fragment arguments. onCreate reads the query filters,
 * onCreateView builds the grid and its footers, and getData fetches one page at a time with the
 * offset kept in a field. A fresh load (first visibility, sort change) restarts at offset 0, while
 * the adapter's load-more callback continues from the stored offset. The host's pull-to-refresh
 * indicator is looked up by entrance and switched off when a fresh load ends or the fragment
 * pauses. A scroll listener shows the back-to-top button after a long scroll, and toTop sets a
 * flag so the home screen's outer scroll view also returns to the top.
 */
package com.briteria.financial.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class SnatchFragment extends BaseLazyFragment implements RecyclerArrayAdapter.OnLoadMoreListener {

    /**
     * Creates the fragment with no arguments, so onCreate keeps the field defaults: sort type 1,
     * no filters, entrance HomeFragment and userVisibleHint true.
     */
    public static SnatchFragment newInstance() {
        return new SnatchFragment();
    }

    @Bind(R.id.gv_snatch)
    EasyRecyclerView gv_snatch;
    @Bind(R.id.fab)
    FloatingActionButton fab;
    /**
     * Index of the next item to request; after each non-empty page it becomes the server-reported
     * offset plus the page size, and a fresh load resets it to 0.
     */
    Integer offset = 0;
    Integer limit = 20;
    private Integer price = null;
    private Integer sortCategory = 1; //排序类型
    private Integer category = null; //商品分类id
    private String goodsName = null; //商品名称
    private Integer sortType = null; //排序，注意与sortCategory的区别

    SnatchAdapter mAdapter;
    String entrance = "HomeFragment";//HomeFragment、CategoryGoodsActivity
    private ApiService mRequestService;
    private CompositeSubscription mSubscriptions;
    /**
     * When false, onActivityCreated loads at once instead of waiting for onFirstUserVisible.
     */
    private boolean userVisibleHint = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {// 如果查询参数里有东西
            // A stored 0 or a missing key (getInt gives 0) becomes null, meaning no filter; so
            // with arguments but no sortCategory key, the default 1 is replaced by null.
            sortCategory = arguments.getInt("sortCategory") == 0 ? null : arguments.getInt("sortCategory");
            entrance = arguments.getString("entrance");
            price = arguments.getInt("price") == 0 ? null : arguments.getInt("price");
            goodsName = arguments.getString("goodsName");
            category = arguments.getInt("category") == 0 ? null : arguments.getInt("category");
            // A missing key reads as false, so a fragment given arguments loads in
            // onActivityCreated unless this key is set true.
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
        // Two columns, which is why getData pads an odd item count with an empty stub so both
        // columns end level.
        final StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        gv_snatch.setLayoutManager(manager);
        mAdapter = new SnatchAdapter(mActivity);
        gv_snatch.setAdapterWithProgress(mAdapter);
        gv_snatch.addItemDecoration(new DividerGridItemDecoration(mContext));
        gv_snatch.setItemAnimator(new DefaultItemAnimator());

        // Reaching the loading footer calls onLoadMore; the end footer appears after stopMore.
        mAdapter.setMore(R.layout.layout_list_footer_loading, this);
        mAdapter.setNoMore(R.layout.layout_list_footer_end);
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Items with goodsId 0, which the code treats as the padding stub, open nothing;
                // the result for request code 2 goes to the host activity, since that activity
                // starts the screen.
                if (mAdapter.getItem(position).getGoodsId() != 0) {//非空存根商品
                    Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                    intent.putExtra("goodsResponse", (Serializable) mAdapter.getItem(position));
                    mActivity.startActivityForResult(intent, 2);
                }

            }
        });
        // The error footer appears after pauseMore in getData's failure paths; tapping it resumes
        // load-more.
        mAdapter.setError(R.layout.layout_list_footer_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.resumeMore();
            }
        });

        // Turns off the list's own pull-to-refresh; the host's SwipeRefreshLayout shows progress
        // instead.
        gv_snatch.setEnabled(false);//取消自带的SwipeRefreshLayout刷新效果,需要另行设置刷新效果
        //监听列表滚动，返回顶部按钮
        gv_snatch.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Sums the negated scroll deltas, so its absolute value is the net distance scrolled
            // since the listener was added.
            private int totalDy = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // isToTop is set only by toTop, so this runs once that scroll comes to rest.
                if (isToTop && newState == RecyclerView.SCROLL_STATE_IDLE) {//回到顶部的滚动结束后，将外层滚动视图也回到顶部
                    isToTop = false;
                    try {
                        // Passing null makes the layout manager allocate one entry per span, here
                        // two; an entry of 0 means the first item is fully visible.
                        int[] positions = manager.findFirstCompletelyVisibleItemPositions(null);// 得到每一列可视项的最小值组成的数组，实际大小为列数
                        for (int i = 0; i < positions.length; i++) {
                            if (positions[i] == 0) {//找到等于0的位置
                                // If no HomeFragment sits at fm_home, the lookup or cast throws
                                // and the catch below prints it, so the category host is
                                // unaffected.
                                HomeFragment fragment =
                                        (HomeFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.fm_home);
                                fragment.layout_scroll.scrollTo(0, 0);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                totalDy -= dy;
                // Integer division comes first: on a 1920px screen the threshold is 1920/3*2 =
                // 1280, so the button shows only past 1280px of net scroll.
                if (Math.abs(totalDy) > AppUtils.getInstance().getScreenHeight(mActivity) / 3 * 2) {
                    fab.setVisibility(View.VISIBLE);
                } else {
                    fab.setVisibility(View.GONE);
                }
            }
        });
        return view;
    }

    //返回可滚动的视图
    @Override
    public View getScrollableView() {
        return gv_snatch.getRecyclerView();
    }

    /**
     * A fresh load restarts at offset 0 and replaces the list, while load-more appends after the
     * items already shown.
     */
    public void getData(final boolean isLoadMore) {
        if (!isLoadMore) {
            offset = 0;
        }
        // Runs the request on the IO scheduler, drops it at the lifecycle end via bindToLifecycle,
        // and delivers results on the main thread. It is added to mSubscriptions so onDestroyView
        // can release it.
        mSubscriptions.add(mRequestService.getGoodsList(offset, limit, sortCategory, price, category, goodsName,
                sortType)
                .subscribeOn(Schedulers.io())
                .compose(this.<Response<List<GoodsResponse>>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<List<GoodsResponse>>>() {
                    @Override
                    public void onCompleted() {
                        Logger.logDebug("Retrofit call 1 completed");
                        // Load-more requests never involve the host's refresh indicator, so only a
                        // fresh load clears it.
                        if (!isLoadMore) {
                            refreshing(findSwipeRefreshLayout(entrance), false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logError("woops we got an error while getting the list of GoodsResponse", e);
                        if (!isLoadMore) {
                            refreshing(findSwipeRefreshLayout(entrance), false);
                        }
                        gv_snatch.showError();
                        // Pausing shows the error footer, whose click listener resumes loading.
                        mAdapter.pauseMore();
                        ToastUtil.show(mContext, "网络加载错误：" + e.toString());
                    }

                    @Override
                    public void onNext(Response<List<GoodsResponse>> goodsResponseResponse) {
                        if (goodsResponseResponse.isSuccess()) {
                            List<GoodsResponse> goodsResponseList = goodsResponseResponse.getData();
                            // An empty page stops load-more; when the offset is still 0 the grid
                            // also shows its empty view.
                            if (goodsResponseList == null || goodsResponseList.size() == 0) {// 判断是否无数据
                                ToastUtil.show(mContext, "没有更多的商品");
                                if (offset == 0) {
                                    gv_snatch.showEmpty();
                                }
                                mAdapter.stopMore();
                                return;
                            }
                            // Example: server offset 20 with 15 items gives offset 35 for the next
                            // page.
                            offset = goodsResponseResponse.getOffset() + goodsResponseList.size(); // 刷新offset值
                            if (!isLoadMore) {
                                mAdapter.clear();
                                mAdapter.addAll(goodsResponseList);
                                // Example: 7 items get one stub, making 8 so both columns end
                                // level.
                                if (mAdapter.getCount() % 2 == 1) {//如果是奇数个，添加一个空存根
                                    mAdapter.add(new GoodsResponse());
                                }
                                mAdapter.notifyDataSetChanged();
                            } else {
                                // Removes the earlier padding stub by passing a fresh empty
                                // GoodsResponse, so the match depends on how GoodsResponse defines
                                // equality.
                                mAdapter.remove(new GoodsResponse());//删除底部留下的空存根
                                mAdapter.addAll(goodsResponseList);// 添加一页数据
                                if (mAdapter.getCount() % 2 == 1) {//如果是奇数个，添加一个空存根
                                    mAdapter.add(new GoodsResponse());
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                            // Example: with limit 20, a page of 15 means the server has no more,
                            // so the end footer shows.
                            if (goodsResponseList.size() < limit) {// 判断是否结束
                                mAdapter.stopMore();
                            }
                        } else {
                            // The server reported failure: same error view and paused load-more as
                            // a network error; onCompleted still clears the indicator for a fresh
                            // load.
                            gv_snatch.showError();
                            mAdapter.pauseMore();
                            ToastUtil.show(mContext, "获取失败");
                        }
                    }
                }));
    }

    @Override
    @OnClick({R.id.fab})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab:
                //滚动至顶部
                toTop(true);
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Called by the adapter when the loading footer comes into view; continues from the stored
        // offset.
        getData(true);
    }

    /**
     * Changing the sort reloads from offset 0; the filters from the arguments stay as they were.
     */
    public void sortGoods(Integer sortType) {
        this.sortType = sortType;
        getData(false);
    }

    /**
     * Posts the change so it runs on the layout's UI thread after current work; a null layout,
     * which findSwipeRefreshLayout can return, is ignored.
     */
    void refreshing(final SwipeRefreshLayout swipe_refresh_layout, final boolean refreshing) {
        if (swipe_refresh_layout != null) {
            swipe_refresh_layout.post(new Runnable() {
                @Override
                public void run() {
                    swipe_refresh_layout.setRefreshing(refreshing);
                }
            });
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fragments created with userVisibleHint false load here rather than on first visibility.
        if (!userVisibleHint) {
            getData(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Turns off any indicator left on by a request that has not finished.
        refreshing(findSwipeRefreshLayout(entrance), false);
    }

    @Override
    public void onFirstUserVisible() {
        // Shows the indicator before the first load; getData's onCompleted or onError turns it
        // off.
        refreshing(findSwipeRefreshLayout(entrance), true);
        getData(false);
    }

    /**
     * The home entrance reads the refresh layout of the HomeFragment at fm_home; any other
     * entrance, null included, casts the host activity to CategoryGoodsActivity. Any exception
     * during lookup or cast yields null.
     */
    SwipeRefreshLayout findSwipeRefreshLayout(String entrance) {
        SwipeRefreshLayout layout = null;
        try {
            if ("HomeFragment".equals(entrance)) {
                HomeFragment fragment = (HomeFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.fm_home);
                layout = fragment.layout_refresh;
            } else {
                layout = ((CategoryGoodsActivity) mActivity).layout_refresh;
            }
        } catch (Exception e) {
        }
        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Comes before unbinding, which nulls gv_snatch and fab that the request callbacks use.
        SubscriptionUtil.unsubscribe(mSubscriptions);
        ButterKnife.unbind(this);
    }

    /**
     * Marks that the current scroll to the top should also reset the home screen's outer scroll
     * view; the scroll listener clears it when the scroll stops.
     */
    boolean isToTop = false;

    /**
     * The smooth scroll finishes later, and the flag lets the scroll listener react when it does.
     */
    public void toTop(boolean isToTop) {
        this.isToTop = isToTop;
        gv_snatch.getRecyclerView().smoothScrollToPosition(0);
    }
}
