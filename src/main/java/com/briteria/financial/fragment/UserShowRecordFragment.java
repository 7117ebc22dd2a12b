/*
 * Lists share records for the uid passed in the arguments as a paged, pull-to-refresh list, and
 * opens a details screen on click. onCreate reads the uid, and onCreateView inflates the shared
 * snatch-record layout and creates the request service and subscription container.
 * onActivityCreated sets up the adapter and loads page one if the fragment is visible. getData
 * fetches from offset on an io thread, is tied both to the lifecycle and to mSubscriptions, and
 * updates the list on the main thread. Unlike SnatchRecordFragment.getData, it never resets
 * offset, so every page-one caller sets offset to 0 first.
 */
package com.briteria.financial.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.briteria.financial.activity.share.ShareDetailsActivity;
import com.briteria.financial.adapter.ShareAdapter;
import com.briteria.financial.data.SubscriptionUtil;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.net.response.ShareResponse;
import com.briteria.financial.util.Logger;
import com.briteria.financial.util.ToastUtil;

import java.io.Serializable;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 我的晒单
 */
public class UserShowRecordFragment extends BaseLazyFragment
    implements SwipeRefreshLayout.OnRefreshListener,
    RecyclerArrayAdapter.OnLoadMoreListener {

  @Bind(R.id.lv_snatch) EasyRecyclerView lv_snatch;
  private CompositeSubscription mSubscriptions;
  /**
   * Start of the next page; getData advances it, and each caller that loads page one resets it to
   * 0.
   */
  int offset = 0;
  /**
   * Page size; a shorter page stops load-more.
   */
  int limit = 20;
  ShareAdapter mAdapter;
  /**
   * Becomes true at the end of onCreateView, after the service and subscriptions exist, so
   * setUserVisibleHint finds them created.
   */
  private boolean isCreateView = false;
  private ApiService mRequestService;
  /**
   * The user whose shares are listed; it stays null when no arguments bundle was given.
   */
  private Long uid;

  /**
   * With isLoadMore false, the page at offset replaces the list; with true, it is appended. The
   * spinner, empty view and footers follow the rules of SnatchRecordFragment.getData.
   */
  private void getData(final boolean isLoadMore) {
    mSubscriptions.add(mRequestService.getShareList(offset, limit, uid)
            .subscribeOn(Schedulers.io())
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
            if (!isLoadMore) {
              lv_snatch.setRefreshing(false);
            }
            lv_snatch.showError();
            mAdapter.pauseMore();
            ToastUtil.show(mContext, "网络加载错误：" + e.toString());
          }

          @Override
          public void onNext(Response<List<ShareResponse>> response) {
            if (!isLoadMore) {
              lv_snatch.setRefreshing(false);
            }
            if (response.isSuccess()) {
              List<ShareResponse> dataVoList = response.getData();
              if (null != dataVoList && dataVoList.size() != 0) {
                // For example, offset 0 with 20 rows moves offset to 20 for the next load-more.
                offset = response.getOffset() + dataVoList.size();
                if (!isLoadMore) {
                  mAdapter.clear();
                  mAdapter.addAll(dataVoList);
                  mAdapter.notifyDataSetChanged();
                } else {
                  mAdapter.addAll(dataVoList);
                  mAdapter.notifyDataSetChanged();
                }
                if (dataVoList.size() < limit) {
                  mAdapter.stopMore();
                }
              } else {
                ToastUtil.show(mContext, "没有更多晒单记录");
                // The empty view is shown only while offset is still 0; an empty later page just
                // ends load-more.
                if (offset == 0) {
                  lv_snatch.showEmpty();
                }
                mAdapter.stopMore();
              }
            } else {
              lv_snatch.showError();
              mAdapter.pauseMore();
              ToastUtil.show(mContext, "获取失败");
            }
          }
        }));
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    lv_snatch.getSwipeToRefresh().setColorSchemeResources(R.color.main_blue_color);
    lv_snatch.setLayoutManager(new LinearLayoutManager(mContext));
    // mAdapter is assigned inside the call, before the footers and listeners below refer to it.
    lv_snatch.setAdapterWithProgress(mAdapter = new ShareAdapter(mContext));
    mAdapter.setMore(R.layout.layout_list_footer_loading, this);
    mAdapter.setNoMore(R.layout.layout_list_footer_end);
    mAdapter.setError(R.layout.layout_list_footer_error)
        .setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            // Clicking the error footer resumes load-more from the current offset.
            mAdapter.resumeMore();
          }
        });
    mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int position) {
        Intent intent = new Intent(mContext, ShareDetailsActivity.class);
        // The item is cast to Serializable so it can be passed as an extra under the key
        // ShareResponse.
        intent.putExtra("ShareResponse", (Serializable) mAdapter.getItem(position));
        startActivity(intent);
      }
    });
    lv_snatch.setRefreshListener(this);
    // The first load happens here only if the fragment is already visible; otherwise
    // setUserVisibleHint triggers it.
    if (getUserVisibleHint()) {
      offset = 0;
      getData(false);
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bd = getArguments();
    if (null != bd) {
      // Bundle.getLong returns 0 for a missing key, so uid becomes 0 when the bundle lacks it.
      uid = bd.getLong("uid");
    }
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_mine_snatch_record, container, false);
    ButterKnife.bind(this, rootView);
    // Created here, before isCreateView turns true, so that setUserVisibleHint, which waits for
    // isCreateView, never reaches getData without them.
    mRequestService = ServiceFactory.create(mContext);
    mSubscriptions = SubscriptionUtil.getOrCreate(mSubscriptions);
    isCreateView = true;
    return rootView;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Cancels requests still running before the views they update are unbound.
    SubscriptionUtil.unsubscribe(mSubscriptions);
    ButterKnife.unbind(this);
  }

  @Override public void onLoadMore() {
    getData(true);
  }

  @Override public void onRefresh() {
    // Swipe-to-refresh reloads page one from offset 0.
    offset = 0;
    getData(false);
  }

  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Reloads page one each time the fragment becomes visible after its view exists.
    if (isVisibleToUser && isCreateView) {
      offset = 0;
      getData(false);
    }
  }
}
