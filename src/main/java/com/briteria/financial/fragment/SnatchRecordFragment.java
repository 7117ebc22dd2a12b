/*
 * Shows the current user's trade records as a paged, pull-to-refresh list, optionally filtered by
 * a crowdfunding state read from the fragment arguments. onCreate reads the filter and
 * onCreateView inflates and binds the list. onActivityCreated then builds the request service, the
 * subscription container and the adapter that getData needs. Refreshing, becoming visible and the
 * first setup each load page one, and the adapter's load-more footer calls onLoadMore for later
 * pages. getData runs the request on an io thread, handles the result on the main thread and moves
 * offset past the rows received.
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
import com.briteria.financial.activity.home.GoodsDetailsActivity;
import com.briteria.financial.adapter.SnatchRecordAdapter;
import com.briteria.financial.data.SubscriptionUtil;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.net.response.GoodsResponse;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.net.response.TradeResponse;
import com.briteria.financial.user.UserManager;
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

public class SnatchRecordFragment extends ParentFragment
    implements SwipeRefreshLayout.OnRefreshListener,
    RecyclerArrayAdapter.OnLoadMoreListener {

  @Bind(R.id.lv_snatch) EasyRecyclerView lv_snatch;
  private CompositeSubscription mSubscriptions;
  /**
   * Start index of the next page; getData moves it past the rows received, and every page-one load
   * puts it back to 0.
   */
  Integer offset = 0;
  /**
   * Page size; a page shorter than this ends load-more.
   */
  Integer limit = 20;
  SnatchRecordAdapter mAdapter;
  private LinearLayoutManager mLayoutManager;
  /**
   * Set in onCreateView so that setUserVisibleHint loads data only once a view exists.
   */
  private boolean isCreateView = false;
  /**
   * State filter from the arguments, null for no filter; it is set only in onCreate.
   */
  private Integer crowdfundingState = null;
  /**
   * Extra states sent with the request, derived from crowdfundingState in getData.
   */
  private Integer crowdfundingState1 = null;
  private Integer crowdfundingState2 = null;

  private ApiService mRequestService;

  /**
   * With isLoadMore false, the first page replaces the list; with true, the page at offset is
   * appended. For example, state 5 requests states 5, 6 and 7 together, while no state or any
   * state other than 5 or 2 sends both extra states as null.
   */
  public void getData(final boolean isLoadMore) {
    if (!isLoadMore) {
      offset = 0;
    }
    if (crowdfundingState != null && 5 == crowdfundingState) {
      crowdfundingState1 = 6;
      crowdfundingState2 = 7;
    } else if (crowdfundingState == null || 2 != crowdfundingState) {
      // state 2 keeps crowdfundingState1 and crowdfundingState2 as they are
      crowdfundingState1 = null;
      crowdfundingState2 = null;
    }
    // The subscription goes into mSubscriptions so onDestroyView can cancel it; the call runs on
    // an io thread and the observer on the main thread, where it touches the views.
    mSubscriptions.add(mRequestService.getCurrentUserTrades(offset, limit, UserManager.getInstance().getUserInfo().uid
        , null, null,
        crowdfundingState, crowdfundingState1, crowdfundingState2, null)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Response<List<TradeResponse>>>() {
          @Override
          public void onCompleted() {
            Logger.logDebug("Retrofit call 1 completed");
          }

          @Override
          public void onError(Throwable e) {
            Logger.logError("woops we got an error while getting the list of GoodsResponse", e);
            // Only page-one loads drive the refresh spinner, so a load-more leaves it alone.
            if (!isLoadMore) {
              lv_snatch.setRefreshing(false);
            }
            lv_snatch.showError();
            // pauseMore shows the error footer set in onActivityCreated, and clicking that footer
            // calls resumeMore.
            mAdapter.pauseMore();
            ToastUtil.show(mContext, "网络加载错误：" + e.toString());
          }

          @Override
          public void onNext(Response<List<TradeResponse>> response) {
            if (!isLoadMore) {
              lv_snatch.setRefreshing(false);
            }
            if (response.isSuccess()) {
              List<TradeResponse> dataVoList = response.getData();
              if (null != dataVoList && dataVoList.size() != 0) {
                // The next offset is the server's offset plus the rows received; for example,
                // offset 20 with 20 rows gives 40.
                offset = response.getOffset() + dataVoList.size();
                if (!isLoadMore) {
                  mAdapter.clear();
                  mAdapter.addAll(dataVoList);
                  mAdapter.notifyDataSetChanged();
                } else {
                  mAdapter.addAll(dataVoList);
                  mAdapter.notifyDataSetChanged();
                }
                // A short page, e.g. 13 of 20 rows, means nothing follows, so the no-more footer
                // replaces load-more.
                if (dataVoList.size() < limit) {
                  mAdapter.stopMore();
                }
              } else {
                ToastUtil.show(mContext, "没有更多的参与记录");
                // The empty view appears only when offset is still 0, that is, when no rows have
                // loaded since the last reset; an empty later page just ends load-more.
                if (offset == 0) {
                  lv_snatch.showEmpty();
                }
                mAdapter.stopMore();
              }
            } else {
              // An unsuccessful response shows the same error view and paused footer as onError.
              lv_snatch.showError();
              mAdapter.pauseMore();
              ToastUtil.show(mContext, "获取失败");
            }
          }
        }));
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The service and subscription container are created here, so getData must not run before this
    // method.
    mRequestService = ServiceFactory.create(mContext);
    mSubscriptions = SubscriptionUtil.getOrCreate(mSubscriptions);

    lv_snatch.getSwipeToRefresh().setColorSchemeResources(R.color.main_blue_color);
    mLayoutManager = new LinearLayoutManager(mActivity);
    // Two decorations are added: a 10 dp divider between rows here and a DividerGridItemDecoration
    // below.
    lv_snatch.addItemDecoration(
        new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, AppUtils.getInstance().dp2px
            (10),
            Color.parseColor("#efefea")));
    lv_snatch.setLayoutManager(mLayoutManager);
    // mAdapter is assigned inside the call, so it exists before the footers and listeners below
    // use it.
    lv_snatch.setAdapterWithProgress(mAdapter = new SnatchRecordAdapter(mActivity));
    lv_snatch.addItemDecoration(new DividerGridItemDecoration(mContext));
    lv_snatch.setItemAnimator(new DefaultItemAnimator());
    // The load-more footer; reaching it calls onLoadMore on this fragment.
    mAdapter.setMore(R.layout.layout_list_footer_loading, this);
    mAdapter.setNoMore(R.layout.layout_list_footer_end);
    mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int position) {
        Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
        // The details screen gets a GoodsResponse built from the clicked trade's goods fields,
        // under the key goodsResponse.
        TradeResponse tradeResponse = mAdapter.getItem(position);
        intent.putExtra("goodsResponse", new GoodsResponse(
            tradeResponse.getGoodsId(),
            tradeResponse.getPeriod(),
            tradeResponse.getGoodsName(),
            tradeResponse.getCrowdfundingTotalTimes(),
            tradeResponse.getCrowdfundingTimes(),
            tradeResponse.getCrowdfundingState(),
            tradeResponse.getImgUrls(),
            0L, tradeResponse.getPublishTime()
        ));
        startActivityForResult(intent, 1);
      }
    });
    mAdapter.setError(R.layout.layout_list_footer_error)
        .setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            // Retrying from the error footer resumes load-more from the current offset.
            mAdapter.resumeMore();
          }
        });
    lv_snatch.setRefreshListener(this);
    // Page one loads here only if the fragment is already visible; otherwise setUserVisibleHint
    // loads it later.
    if (getUserVisibleHint()) {
      offset = 0;
      getData(false);
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bd = getArguments();
    if (null != bd) {
      // Bundle.getInt returns 0 for a missing key, so both 0 and absence mean no state filter.
      crowdfundingState = bd.getInt("crowdfunding_state") == 0 ? null : bd.getInt("crowdfunding_state");
    }
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_mine_snatch_record, container, false);
    ButterKnife.bind(this, rootView);
    isCreateView = true;
    return rootView;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Cancels pending requests so no callback touches views that unbind is about to clear.
    SubscriptionUtil.unsubscribe(mSubscriptions);
    ButterKnife.unbind(this);
  }

  /**
   * Called by the adapter's load-more footer, and continues from offset.
   */
  @Override public void onLoadMore() {
    getData(true);
  }

  /**
   * Swipe-to-refresh restarts from the first page.
   */
  @Override public void onRefresh() {
    offset = 0;
    getData(false);
  }

  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Reloads page one each time the fragment becomes visible after its view exists; before that,
    // onActivityCreated handles the first load.
    if (isVisibleToUser && isCreateView) {
      offset = 0;
      getData(false);
    }
  }
}
