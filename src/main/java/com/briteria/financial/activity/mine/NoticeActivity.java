/*
 * Shows the user's messages in a pull-to-refresh list paged 20 at a time and lets them be marked
 * as read. onCreate sets up the list, footers, and click and long-click listeners, then calls
 * onRefresh, which resets pageNo to 0 before loading; onLoadMore loads with loadMore set to true.
 * Loads and state updates run on the io scheduler and report on the main thread to NoticeObserver
 * or NoticeUpdateMsgObserver. Both share the subscriptions set that onDestroy unsubscribes.
 * markNotices is the one path in this class that sends a read-state change.
 */
package com.briteria.financial.activity.mine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.briteria.financial.ParentActivity;
import com.briteria.financial.R;
import com.briteria.financial.adapter.NoticeAdapter;
import com.briteria.financial.data.SubscriptionUtil;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.util.DividerGridItemDecoration;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class NoticeActivity extends ParentActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    @Bind(R.id.lv_notice)
    EasyRecyclerView lv_notice;
    int pageNo = 0;
    int pageSize = 20;
    NoticeAdapter adapter = null;
    private CompositeSubscription subscriptions;
    private ApiService noticeApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_notice);
        ButterKnife.bind(this);

        subscriptions = SubscriptionUtil.getOrCreate(subscriptions);
        noticeApi = ServiceFactory.create(context);

        lv_notice.getSwipeToRefresh().setColorSchemeResources(R.color.main_blue_color);
        lv_notice.setLayoutManager(new LinearLayoutManager(context));
        lv_notice.addItemDecoration(new DividerGridItemDecoration(context));
        lv_notice.setAdapterWithProgress(adapter = new NoticeAdapter(this));
        adapter.setMore(R.layout.layout_list_footer_loading, this);
        adapter.setNoMore(R.layout.layout_list_footer_end);
        adapter.setError(R.layout.layout_list_footer_error).setOnClickListener(new NoticeRetryListener(this));
        adapter.setOnItemLongClickListener(new NoticeItemLongClickListener(this));
        adapter.setOnItemClickListener(new NoticeItemClickListener(this));
        lv_notice.setRefreshListener(this);
        onRefresh();
    }

    @OnClick({R.id.btn_back, R.id.tv_all_read})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // Reports RESULT_OK to the caller on every exit through the back button, whether
                // or not anything was marked.
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case R.id.tv_all_read:
                // Marks everything: no message id, with allMark 3 and markTo 1, and with the
                // progress indicator shown.
                markNotices(true, false, null, 3, 1);
                break;
        }
    }

    @Override
    public void onLoadMore() {
        loadNotices(true);
    }

    @Override
    public void onRefresh() {
        pageNo = 0;
        loadNotices(false);
    }

    private void loadNotices(boolean loadMore) {
        // The request carries only the page index and size, with no user id.
        subscriptions.add(noticeApi.getMessages(pageNo, pageSize)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NoticeObserver(this, loadMore))
        );

    }

    /**
     * Does nothing when shouldUpdate is false, and skipProgress set to true sends the update
     * without showing progress. msgIds, allMark and markTo go to updateMsgState as given, so this
     * method itself accepts a null msgIds.
     */
    final void markNotices(boolean shouldUpdate, boolean skipProgress, Long msgIds, Integer allMark, Integer markTo) {
        if (shouldUpdate) {
            if (!skipProgress)
                showProgress("");
            subscriptions.add(noticeApi.updateMsgState(msgIds, allMark, markTo)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new NoticeUpdateMsgObserver(this))
            );
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        SubscriptionUtil.unsubscribe(subscriptions);
    }
}
