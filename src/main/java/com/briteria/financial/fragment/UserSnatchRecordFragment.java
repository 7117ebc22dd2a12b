/*
 * Shows the user's trade records as a paged list with pull-to-refresh, fetched through
 * queryTradeList and drawn by UserSnatchRecordAdapter. onCreate reads the optional onlyLucky and
 * uid filters from the arguments. onActivityCreated wires the list, its footers and its listeners.
 * getData serves both refresh and load-more through the shared offset: a refresh resets it to 0,
 * load-more reuses it, and each non-empty page moves it forward. Requests are held in
 * mSubscriptions and are unsubscribed in onDestroyView.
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
import com.briteria.financial.BaseLazyFragment;
import com.briteria.financial.R;
import com.briteria.financial.activity.home.GoodsDetailsActivity;
import com.briteria.financial.adapter.UserSnatchRecordAdapter;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.data.SubscriptionUtil;
import com.briteria.financial.net.response.GoodsResponse;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.net.response.TradeResponse;
import com.briteria.financial.util.DividerGridItemDecoration;
import com.briteria.financial.util.Logger;
import com.briteria.financial.util.RecycleViewDivider;
import com.briteria.financial.util.ToastUtil;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 用户夺宝记录
 */
public class UserSnatchRecordFragment extends BaseLazyFragment implements
		SwipeRefreshLayout.OnRefreshListener,RecyclerArrayAdapter.OnLoadMoreListener{

	@Bind(R.id.lv_snatch)
	EasyRecyclerView lv_snatch;

	UserSnatchRecordAdapter mAdapter;
	
	private CompositeSubscription mSubscriptions;
	private ApiService mRequestService;

	/**
	 * Index of the next record to request; it is reset to 0 before a fresh load and moved past the
	 * last page received.
	 */
	Integer offset = 0;

	/**
	 * Page size; a page shorter than this ends paging.
	 */
	Integer limit = 20;

	/**
	 * Set in onCreateView so that setUserVisibleHint loads only once lv_snatch is bound.
	 */
	private boolean isCreateView = false;

	private LinearLayoutManager mLayoutManager;

	/**
	 * A null filter is passed as null to queryTradeList.
	 */
	private Integer onlyLucky = null;
	private Long uid = null;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mRequestService = ServiceFactory.create(mContext);
		// Must run before any getData call, because getData adds its request to mSubscriptions.
		mSubscriptions = SubscriptionUtil.getOrCreate(mSubscriptions);
		lv_snatch.getSwipeToRefresh().setColorSchemeResources(R.color.main_blue_color);

		mLayoutManager = new LinearLayoutManager(mActivity);

		//添加分割线
		lv_snatch.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL,1, Color.parseColor("#efefea")));
		lv_snatch.setLayoutManager(mLayoutManager);
		// mAdapter is assigned inside this call, and every adapter call below depends on it.
		lv_snatch.setAdapterWithProgress(mAdapter = new UserSnatchRecordAdapter(mActivity));
		lv_snatch.addItemDecoration(new DividerGridItemDecoration(mContext));
		lv_snatch.setItemAnimator(new DefaultItemAnimator());

		// Registers this fragment so that reaching the loading footer calls onLoadMore; stopMore
		// later switches the list to the end footer.
		mAdapter.setMore(R.layout.layout_list_footer_loading, this);
		mAdapter.setNoMore(R.layout.layout_list_footer_end);
		mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
				TradeResponse trade = mAdapter.getItem(position);
				GoodsResponse goods = new GoodsResponse(trade.getGoodsId(), trade.getPeriod(), trade.getGoodsName(),
						trade.getCrowdfundingTotalTimes(), trade.getCrowdfundingTimes(),
						trade.getCrowdfundingState(), trade.getImgUrls(), 0l, trade.getPublishTime());
				intent.putExtra("goodsResponse",goods);
				startActivityForResult(intent,1);
			}
		});
		// Tapping the error footer calls resumeMore, which retries load-more at the unchanged
		// offset.
		mAdapter.setError(R.layout.layout_list_footer_error).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mAdapter.resumeMore();
			}
		});
		lv_snatch.setRefreshListener(this);
		// Loads the first page now when the fragment is already visible as its list is set up.
		if(this.getUserVisibleHint()){
			offset = 0;
			getData(false);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if(args != null){
			// getInt and getLong return 0 for a missing key, so a missing or 0 argument becomes
			// null; for example, no "uid" gives getLong 0, so uid stays null.
			onlyLucky = args.getInt("onlyLucky")== 0 ? null:args.getInt("onlyLucky");
			uid = args.getLong("uid")== 0 ? null:args.getLong("uid");
		}
	}
	
	

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_mine_snatch_record, container, false);
		ButterKnife.bind(this, view);
		isCreateView = true;
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stops pending requests so no callback reaches views that ButterKnife.unbind releases
		// next.
		SubscriptionUtil.unsubscribe(mSubscriptions);
		ButterKnife.unbind(this);
	}

	@Override
	public void onLoadMore() {
		getData(true);
	}

	/**
	 * When isLoadMore is false the list is replaced; when it is true the page is appended. Both
	 * cases request from the current offset.
	 */
	private void getData(final boolean isLoadMore) {
		mSubscriptions.add(mRequestService.queryTradeList(offset,limit,uid,null,null,null,null,null,onlyLucky)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<Response<List<TradeResponse>>>() {
					@Override
					public void onCompleted() {
						Logger.logDebug("Retrofit call 1 completed");
					}

					@Override
					public void onError(Throwable e) {
						Logger.logError("woops we got an error while getting the list of GoodsResponse",e);
						// A failed refresh only stops the spinner; a failed load-more shows the
						// error footer and pauses paging so that a tap can retry.
						if(!isLoadMore){
							lv_snatch.setRefreshing(false);
						}else{
							lv_snatch.showError();
							mAdapter.pauseMore();
						}
						ToastUtil.show(mContext,"网络加载错误："+e.toString());
					}

					@Override
					public void onNext(Response<List<TradeResponse>> response) {
						if(!isLoadMore){
							lv_snatch.setRefreshing(false);
						}
						if(response.isSuccess()){
							List<TradeResponse> trades = response.getData();
							// The empty view appears only when offset is still 0, meaning nothing
							// has loaded yet; otherwise paging just stops.
							if(trades == null || trades.size() == 0) {
								ToastUtil.show(mContext, "没有更多的记录");
								if(offset == 0) {
									lv_snatch.showEmpty();
								}
								mAdapter.stopMore();
								return;
							}
							// For example, offset 0 with 20 trades returned gives 20, so the next
							// load-more starts at 20.
							offset = response.getOffset()+trades.size();
							if(!isLoadMore){
								mAdapter.clear();
								mAdapter.addAll(trades);
								mAdapter.notifyDataSetChanged();
							}else {
								mAdapter.addAll(trades);
								mAdapter.notifyDataSetChanged();
							}
							// For example, with limit 20 and 13 trades returned, paging stops and
							// the end footer shows.
							if(trades.size()<limit){
								mAdapter.stopMore();
							}

						}else{
							lv_snatch.showError();
							mAdapter.pauseMore();
							ToastUtil.show(mContext,"获取失败");
						}
					}
				})
		);
	}

	@Override
	public void onRefresh() {
		offset = 0;
		getData(false);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Reloads from the start on each switch to visible, but only after the view exists.
		if(isVisibleToUser && isCreateView){
			offset = 0;
			getData(false);
		}
	}
}
