/*
 * Lists the signed-in user's trade records in a pull-to-refresh list that asks for 20 items per
 * page. onCreate sets up the list, its loading, end and error footers and the click listeners,
 * then calls onRefresh, which resets pageNo to 0 and loads the first page. Reaching the end of the
 * list calls onLoadMore, which loads with loadMore set to true. Every request runs on the io
 * scheduler, reports on the main thread to a MyLotteryObserver, and is held in subscriptions until
 * onDestroy unsubscribes the set. A successful return from request code 1 or 2 reloads from page
 * 0, and code 1 also opens a prompt asking for a comment.
 */
package com.briteria.financial.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.briteria.financial.R;
import com.briteria.financial.SwipeBackActivity;
import com.briteria.financial.adapter.MyLotteryAdapter;
import com.briteria.financial.user.UserManager;
import com.briteria.financial.data.SubscriptionUtil;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.util.DividerGridItemDecoration;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MyLotteryActivity extends SwipeBackActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    @Bind(R.id.lv_lottery)
    EasyRecyclerView lv_lottery;
    /**
     * Zero-based page index sent with each request; onRefresh and onActivityResult put it back to
     * 0 before a fresh load.
     */
    int pageNo = 0;
    int pageSize = 20;
    MyLotteryAdapter adapter = null;
    private CompositeSubscription subscriptions;
    private ApiService lotteryApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_my_lottery);
        ButterKnife.bind(this);

        // Must run before the onRefresh call at the end of onCreate, because every load adds its
        // subscription to this set.
        subscriptions = SubscriptionUtil.getOrCreate(subscriptions);
        lotteryApi = ServiceFactory.create(context);
        lv_lottery.getSwipeToRefresh().setColorSchemeResources(R.color.main_blue_color);
        lv_lottery.setLayoutManager(new LinearLayoutManager(context));
        // The assignment inside the call sets the adapter field, which the following lines then
        // configure.
        lv_lottery.setAdapterWithProgress(adapter = new MyLotteryAdapter(this));
        lv_lottery.addItemDecoration(new DividerGridItemDecoration(context));
        // Registers this activity as the load-more listener, so showing the loading footer leads
        // to onLoadMore.
        adapter.setMore(R.layout.layout_list_footer_loading, this);
        adapter.setNoMore(R.layout.layout_list_footer_end);
        adapter.setError(R.layout.layout_list_footer_error).setOnClickListener(new MyLotteryRetryListener(this));
        adapter.setOnItemClickListener(new MyLotteryItemClickListener(this));
        lv_lottery.setRefreshListener(this);
        onRefresh();
    }

    @Override
    @OnClick({R.id.btn_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public void onLoadMore() {
        loadLotteries(true);
    }

    @Override
    public void onRefresh() {
        pageNo = 0;
        loadLotteries(false);
    }

    private void loadLotteries(boolean loadMore) {
        // The user info from UserManager must be non-null here because its uid is read directly;
        // the null arguments and the trailing 1 go to getCurrentUserTrades unchanged.
        subscriptions.add(lotteryApi.getCurrentUserTrades(pageNo, pageSize, UserManager.getInstance().getUserInfo().uid, null, null, null, null, null, 1)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyLotteryObserver(this, loadMore)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Unsubscribing ends any request still running so its observer is not called after the
        // activity is destroyed.
        SubscriptionUtil.unsubscribe(subscriptions);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or any other request code such as 3, leaves the list as it is.
        if (resultCode == RESULT_OK && (requestCode == 2 || requestCode == 1)) {
            pageNo = 0;
            loadLotteries(false);

            if (requestCode == 1) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
                builder.setMessage("万水千山总是情，赏个评论行不行");
                builder.setNegativeButton("下次再说", new MyLotteryCancelListener(this));
                builder.setPositiveButton("去评论", new MyLotteryMarketClickListener(this));
                builder.create().show();
            }
        }
    }
}
