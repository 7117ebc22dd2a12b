/*
 * Shows a paged, pull-to-refresh list of share records with loading, end and error footers, and
 * opens a details screen for a tapped item. onCreateView binds the views and creates the API
 * service and subscription container. onActivityCreated then wires the adapter, footers and
 * listeners and starts the first load, so it must run after onCreateView. Refresh and load-more
 * both go through getData, which advances the shared offset field page by page. A floating button
 * appears once the list has scrolled more than one screen height and scrolls back to the top when
 * tapped. onDestroyView cancels pending requests and releases the views.
 */
package com.briteria.financial.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.briteria.financial.activity.share.ShareDetailsActivity;
import com.briteria.financial.adapter.ShareAdapter;
import com.briteria.financial.data.SubscriptionUtil;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.net.response.ShareResponse;
import com.briteria.financial.util.AppUtils;
import com.briteria.financial.util.Logger;
import com.briteria.financial.util.ToastUtil;

import java.io.Serializable;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Description : 晒单
 */
public class ShareFragment extends ParentFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    @Bind(R.id.lv_show)
    EasyRecyclerView lv_show;

    ShareAdapter mAdapter;

    @Bind(R.id.layout_show)
    CoordinatorLayout layout_show;
    @Bind(R.id.fab)
    FloatingActionButton fab;

    /**
     * Position of the next record to request; refresh resets it to 0 and each non-empty page moves
     * it forward.
     */
    int offset = 0;
    /**
     * Page size; a page shorter than this marks the end of the data.
     */
    int limit = 20;
    private ApiService mRequestService;
    /**
     * Holds every request subscription so onDestroyView can cancel them all together.
     */
    private CompositeSubscription mSubscriptions;

    /**
     * isLoadMore true appends the page to the list; false replaces the list and stops the
     * pull-to-refresh spinner. The request runs on the io scheduler, and its results are delivered
     * on the main thread.
     */
    private void getData(final boolean isLoadMore) {
        // Adding the subscription here lets a request that is still in flight be cancelled when
        // the view is destroyed.
        mSubscriptions.add(mRequestService.getShareList(offset, limit, null).subscribeOn(Schedulers.io())
                .compose(this.<Response<List<ShareResponse>>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<List<ShareResponse>>>() {
                    @Override
                    public void onCompleted() {
                        Logger.logDebug("Retrofit call 1 completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logError("woops we got an error while getting the list of ShareResponse", e);
                        // Only a refresh shows the spinner, so only a refresh clears it; pausing
                        // the footer lets a tap on the error footer retry.
                        if (!isLoadMore) {
                            lv_show.setRefreshing(false);
                        }
                        lv_show.showError();
                        mAdapter.pauseMore();
                        ToastUtil.show(mContext,"网络加载错误："+e.toString());
                    }

                    @Override
                    public void onNext(Response<List<ShareResponse>> gResponse) {
                        if (!isLoadMore) {
                            lv_show.setRefreshing(false);
                        }
                        if (gResponse.isSuccess()) {
                            final List<ShareResponse> list = gResponse.getData();
                            // An offset still at 0 means nothing has loaded, so the empty view is
                            // shown; otherwise the end footer is shown.
                            if (null == list || list.size() == 0) {
                                ToastUtil.show(mContext, "没有更多晒单记录");
                                if (offset == 0) {
                                    lv_show.showEmpty();
                                }
                                mAdapter.stopMore();
                                return;
                            }
                            // Takes the server's reported offset rather than the local one; e.g. a
                            // reported offset of 20 with 20 items gives a next request at 40.
                            offset = gResponse.getOffset() + list.size();
                            if (!isLoadMore) {
                                mAdapter.clear();
                                mAdapter.addAll(list);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                mAdapter.addAll(list);
                                mAdapter.notifyDataSetChanged();
                            }

                            // e.g. with limit 20, a page of 12 items shows the end footer and
                            // stops further load-more calls.
                            if (list.size() < limit) {//小于最大请求数
                                mAdapter.stopMore();
                            }
                        } else {
                            // A response that is not a success is handled like a network error.
                            lv_show.showError();
                            mAdapter.pauseMore();
                            ToastUtil.show(mContext, "获取失败");
                        }
                    }
                }));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        lv_show.getSwipeToRefresh().setColorSchemeResources(R.color.main_blue_color);
        lv_show.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is created here, so getData and every listener below depend on this step
        // having run.
        lv_show.setAdapterWithProgress(mAdapter = new ShareAdapter(mActivity));
        mAdapter.setMore(R.layout.layout_list_footer_loading, this);

        mAdapter.setNoMore(R.layout.layout_list_footer_end);
        // Tapping the error footer resumes the paused load-more, so onLoadMore can fire again.
        mAdapter.setError(R.layout.layout_list_footer_error)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mAdapter.resumeMore();
                    }
                });

        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(mContext, ShareDetailsActivity.class);
                // The tapped item is cast to Serializable and passed under the key
                // "ShareResponse".
                intent.putExtra("ShareResponse", (Serializable) mAdapter.getItem(position));
                startActivity(intent);
            }

        });

        lv_show.setRefreshListener(this);
        lv_show.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Net vertical scroll, negated, so scrolling down makes it negative; only its absolute
            // size is compared.
            private int totalDy = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                totalDy -= dy;
                // e.g. with a screen height of 1920 and a net 2000 px scrolled down, totalDy is
                // -2000 and the button shows.
                if (Math.abs(totalDy) <= AppUtils.getInstance().getScreenHeight(mActivity)) {
                    fab.setVisibility(View.GONE);
                } else {
                    fab.setVisibility(View.VISIBLE);
                }
            }

        });

        // The first load replaces the list, starting from offset 0.
        getData(false);
    }

    @OnClick({R.id.fab,R.id.btn_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back://返回
                mActivity.finish();
                break;
            case R.id.fab://返回顶部
                lv_show.getRecyclerView().smoothScrollToPosition(0);
                break;
        }
    }

    private float viewY;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_main_share, container, false);
        ButterKnife.bind(this, v);

        mRequestService = ServiceFactory.create(mContext);
        // Both are set before onActivityCreated, which uses them through getData.
        mSubscriptions = SubscriptionUtil.getOrCreate(mSubscriptions);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels before unbinding so no late callback reaches lv_show after unbind has nulled it.
        SubscriptionUtil.unsubscribe(mSubscriptions);
        ButterKnife.unbind(this);
    }

    @Override
    public void onLoadMore() {
        // Continues from the offset left by the last page.
        getData(true);
    }

    @Override
    public void onRefresh() {
        // Resetting offset makes the refresh request the first page again and replace the list.
        offset = 0;
        getData(false);
    }
}
